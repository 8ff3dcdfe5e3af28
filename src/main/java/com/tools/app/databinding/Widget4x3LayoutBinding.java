/*
 * Minimal ViewBinding that holds a RelativeLayout root and returns it from getRoot, with no child
 * view references at all.
 */
package com.tools.app.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class Widget4x3LayoutBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
