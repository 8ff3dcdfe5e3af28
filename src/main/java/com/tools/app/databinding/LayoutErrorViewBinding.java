/*
 * Implements ViewBinding with a single rootView field, which getRoot hands back as is; no child
 * views are exposed.
 */
package com.tools.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * LayoutErrorView 的视图绑定类。
 */
public final class LayoutErrorViewBinding implements ViewBinding {
  @NonNull
  private View rootView;

  /**
   * 获取根视图。
   * @return 该绑定类的根视图控件。
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
