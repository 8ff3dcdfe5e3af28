/*
 * Wraps the item_search row layout, exposing a count, cover, description, play button, status and
 * title under a ConstraintLayout root. inflate loads the layout detached, adds it to parent only
 * when asked, and ends in bind. bind looks up the six children in a fixed order and stops at the
 * first absent one. It either returns an immutable binding holding all of them or throws a
 * NullPointerException carrying the missing view's resource name.
 */
package com.tools.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.pangrowth.empay.R;

/**
 * ItemSearch布局的绑定类
 * 用于简化视图的引用和操作
 */
public final class ItemSearchBinding implements ViewBinding {
  /** 该布局的根视图，即ConstraintLayout */
  @NonNull
  private final ConstraintLayout rootView;

  /** 显示数量的TextView */
  @NonNull
  public final TextView count;

  /** 剧集封面图片的ShapeableImageView */
  @NonNull
  public final ShapeableImageView cover;

  /** 显示剧集描述的TextView */
  @NonNull
  public final TextView desc;

  /** 播放按钮的TextView */
  @NonNull
  public final TextView play;

  /** 显示剧集状态的TextView */
  @NonNull
  public final TextView status;

  /** 显示剧集标题的TextView */
  @NonNull
  public final TextView title;

  /**
   * 构造函数，由bind方法调用，初始化所有视图引用
   * @param rootView 布局的根视图
   * @param count 显示数量的TextView
   * @param cover 剧集封面图片的ShapeableImageView
   * @param desc 显示剧集描述的TextView
   * @param play 播放按钮的TextView
   * @param status 显示剧集状态的TextView
   * @param title 显示剧集标题的TextView
   */
  private ItemSearchBinding(@NonNull ConstraintLayout rootView, @NonNull TextView count,
      @NonNull ShapeableImageView cover, @NonNull TextView desc, @NonNull TextView play,
      @NonNull TextView status, @NonNull TextView title) {
    // The constructor is private and is called only by bind after all six lookups have succeeded,
    // so none of these fields can hold null.
    this.rootView = rootView;
    this.count = count;
    this.cover = cover;
    this.desc = desc;
    this.play = play;
    this.status = status;
    this.title = title;
  }

  /**
   * 获取布局的根视图
   * @return 布局的根视图，即ConstraintLayout
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * 从布局资源创建ItemSearchBinding实例
   * @param inflater LayoutInflater用于加载布局
   * @param parent 父视图，用于布局参数的生成
   * @param attachToParent 是否将布局附加到父视图
   * @return 新创建的ItemSearchBinding实例
   */
  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the item root instead of parent, which is what bind must
    // receive; attaching afterwards requires a non-null parent.
    View root = inflater.inflate(com.jzdj.orange.video.R.layout.item_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 将根视图绑定到ItemSearchBinding实例
   * @param rootView 布局的根视图
   * @return 新创建的ItemSearchBinding实例
   */
  @NonNull
  public static ItemSearchBinding bind(@NonNull View rootView) {
    int id;
    // Because id is assigned before each search, a break leaves it at the failing view; if count
    // and cover are found but desc is not, the message names desc.
    missingId: {
      id = R.id.count;
      // findChildViewById looks only among rootView's descendants and returns null when rootView
      // is not a ViewGroup, which ends in the exception below.
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = com.jzdj.orange.video.R.id.cover;
      ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = com.jzdj.orange.video.R.id.play;
      TextView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = com.jzdj.orange.video.R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = com.kwad.sdk.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; the cast requires the root to be a
      // ConstraintLayout.
      return new ItemSearchBinding((ConstraintLayout) rootView, count, cover, desc, play, status,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
