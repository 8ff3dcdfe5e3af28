package com.tools.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jzdj.orange.video.R;

import java.util.Objects;

/**
 * ItemFeedAd布局的绑定类，用于视图绑定
 */
public final class ItemFeedAdBinding implements ViewBinding {
  /**
   * 布局的根视图，即FrameLayout
   * 在ItemFeedAd布局中，根视图是一个FrameLayout容器
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * 私有构造函数，只能通过绑定方法创建实例
   * @param rootView 布局的根FrameLayout
   */
  private ItemFeedAdBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  /**
   * 获取布局的根视图
   * @return 布局的根FrameLayout
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * 从布局资源创建ItemFeedAdBinding实例
   * @param inflater LayoutInflater用于加载布局
   * @param parent 父视图，用于布局参数的生成
   * @param attachToParent 是否将布局附加到父视图
   * @return 新创建的ItemFeedAdBinding实例
   */
  @NonNull
  public static ItemFeedAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // 加载布局资源，不附加到父视图
    View root = inflater.inflate(R.layout.item_feed_ad, parent, false);
    // 如果需要，将加载的布局附加到父视图
    if (attachToParent) {
      // parent must be non-null here, because the @Nullable parameter is only allowed when
      // attachToParent is false.
      parent.addView(root);
    }
    // 调用绑定方法创建ItemFeedAdBinding并返回
    return bind(root);
  }

  /**
   * 将根视图绑定到ItemFeedAdBinding实例
   * @param rootView 布局的根视图
   * @return 新创建的ItemFeedAdBinding实例
   */
  @NonNull
  public static ItemFeedAdBinding bind(@NonNull View rootView) {
    // 验证输入非空
    Objects.requireNonNull(rootView, "rootView");

    // Nothing below the root is looked up, so any FrameLayout root binds. A root of any other type
    // fails this cast with ClassCastException.
    return new ItemFeedAdBinding((FrameLayout) rootView);
  }
}
