/*
 * Binds the fragment_draw layout: a ConstraintLayout root with an EmptyView and a
 * FragmentContainerView. inflate produces the root and passes it to bind, which requires both
 * children, in that order, before building the binding. A missing child raises a
 * NullPointerException carrying its resource name.
 */
package com.tools.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jzdj.orange.video.R;
import com.tools.app.view.EmptyView;

public final class FragmentDrawBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyView empty;

  /**
   * FragmentContainerView is the AndroidX view that hosts fragments. A FragmentManager transaction
   * targets its id to place a fragment inside it.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  private FragmentDrawBinding(@NonNull ConstraintLayout rootView, @NonNull EmptyView empty,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.empty = empty;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent with a null parent fails at addView.
   */
  @NonNull
  public static FragmentDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDrawBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // empty is checked first, so a layout lacking both children reports empty.
    missingId: {
      id = R.id.empty;
      EmptyView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = com.pangrowth.empay.R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root type throws during the cast.
      return new FragmentDrawBinding((ConstraintLayout) rootView, empty, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
