/*
 * Implements ViewBinding with a ConstraintLayout root and no child references; getRoot returns the
 * rootView field typed as ConstraintLayout, so callers need no cast.
 */
package com.tools.app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * LayoutPayCouponStyle布局文件的绑定类
 * 实现了ViewBinding接口
 */
public final class LayoutPayCouponStyleBinding implements ViewBinding {

  /** 布局的根视图，即ConstraintLayout */
  @NonNull
  private ConstraintLayout rootView;

  /**
   * 获取布局的根视图
   * @return 布局的根视图，即ConstraintLayout
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
