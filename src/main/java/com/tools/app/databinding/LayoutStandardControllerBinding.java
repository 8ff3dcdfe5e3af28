/*
 * Implements ViewBinding for a layout whose root is a FrameLayout; getRoot returns that field with
 * its concrete type, sparing callers a cast.
 */
package com.tools.app.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 布局标准控制器的绑定类
 */
public final class LayoutStandardControllerBinding implements ViewBinding {

  @NonNull
  private FrameLayout rootView;  // 根视图，使用 FrameLayout 作为容器

  /**
   * 获取根视图
   * @return 根视图引用，即该绑定类关联的顶级视图
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
