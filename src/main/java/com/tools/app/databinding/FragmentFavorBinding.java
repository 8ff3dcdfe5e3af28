/*
 * Holds typed references for the fragment_favor layout: an EmptyView and two ThreeDramaView
 * instances under a ConstraintLayout root. inflate creates the tree and passes it to bind, which
 * resolves empty, follow and history in that order. All three must exist; otherwise bind stops at
 * the first absent id and throws with its name.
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
import com.tools.app.ui.view.ThreeDramaView;
import com.tools.app.view.EmptyView;

public final class FragmentFavorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyView empty;

  /**
   * follow and history share one view type and differ only by the id used in bind, so swapping
   * those ids would silently swap which section each field controls.
   */
  @NonNull
  public final ThreeDramaView follow;

  @NonNull
  public final ThreeDramaView history;

  private FragmentFavorBinding(@NonNull ConstraintLayout rootView, @NonNull EmptyView empty,
      @NonNull ThreeDramaView follow, @NonNull ThreeDramaView history) {
    this.rootView = rootView;
    this.empty = empty;
    this.follow = follow;
    this.history = history;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params for the root; it is attached only through the addView below
   * when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static FragmentFavorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_favor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Because lookups stop at the first failure, a layout lacking both follow and history reports
    // only follow.
    missingId: {
      id = R.id.empty;
      EmptyView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.follow;
      ThreeDramaView follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.history;
      ThreeDramaView history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      return new FragmentFavorBinding((ConstraintLayout) rootView, empty, follow, history);
    }
    // id holds the failed lookup's value, which getResourceName turns into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
