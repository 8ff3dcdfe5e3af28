/*
 * Wraps the item_play layout, whose ConstraintLayout root holds one TikTokVideoView; inflate
 * defers to bind, which finds that view or fails with a NullPointerException naming its id.
 */
package com.tools.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jzdj.orange.video.R;
import com.tools.app.ui.view.player.custom.ui.TikTokVideoView;

/**
 * Item播放布局的绑定类
 * 通过该类可以直接访问布局中的视图
 */
public final class ItemPlayBinding implements ViewBinding {
  /** 布局的根视图，即ConstraintLayout */
  @NonNull
  private final ConstraintLayout rootView;

  /** TikTok风格的视频播放视图 */
  @NonNull
  public final TikTokVideoView videoView;

  /**
   * 构造函数 - 初始化布局的所有组件
   */
  private ItemPlayBinding(@NonNull ConstraintLayout rootView, @NonNull TikTokVideoView videoView) {
    this.rootView = rootView;
    this.videoView = videoView;
  }

  /**
   * {@inheritDoc} - 获取布局的根视图
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * 从布局资源创建ItemPlayBinding实例
   */
  @NonNull
  public static ItemPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true the root is added
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 将根视图绑定到ItemPlayBinding实例
   */
  @NonNull
  public static ItemPlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // 查找视频视图
      id = R.id.video_view;
      // The search covers all descendants of rootView, so the video view need not be a direct
      // child, and the root itself is never matched.
      TikTokVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type makes it throw
      // ClassCastException.
      return new ItemPlayBinding((ConstraintLayout) rootView, videoView);
    }
    // 如果某个视图缺失，抛出异常
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
