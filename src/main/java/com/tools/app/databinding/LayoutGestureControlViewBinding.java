package com.tools.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 布局手势控制视图的绑定类
 */
public final class LayoutGestureControlViewBinding implements ViewBinding {  // 使用 final 修饰符，表示此类不可被继承

  /**
   * This binding exposes no child views. Only the root is reachable, through getRoot.
   */
  @NonNull
  private View rootView;  // 根视图

  /**
   * 获取根视图
   * @return 该绑定类的根视图，即整个布局的顶层视图
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;  // 返回根视图引用
  }
}
