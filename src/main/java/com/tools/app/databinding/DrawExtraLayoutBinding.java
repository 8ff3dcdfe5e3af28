/*
 * Wraps the draw_extra_layout view tree and exposes its three text views: all, follow and title.
 * Only the three-argument inflate exists, so callers must give a parent and say whether to attach.
 * It inflates, optionally adds the root to the parent, and then passes it to bind. bind resolves
 * the children in order and throws on the first missing one.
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

import com.pangrowth.empay.R;

public final class DrawExtraLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView all;

  @NonNull
  public final TextView follow;

  @NonNull
  public final TextView title;

  private DrawExtraLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView all,
      @NonNull TextView follow, @NonNull TextView title) {
    this.rootView = rootView;
    this.all = all;
    this.follow = follow;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawExtraLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout and the ids come from different R classes; each lookup matches only on the
    // integer id, not on which class declared it.
    View root = inflater.inflate(com.jzdj.orange.video.R.layout.draw_extra_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawExtraLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run all, follow, title; the first null result ends the block and reports that id.
    missingId: {
      id = R.id.all;
      TextView all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = com.jzdj.orange.video.R.id.follow;
      TextView follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = com.kwad.sdk.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise the cast throws after all three children
      // were found.
      return new DrawExtraLayoutBinding((ConstraintLayout) rootView, all, follow, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
