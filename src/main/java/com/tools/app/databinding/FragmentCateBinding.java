/*
 * Binds the fragment_cate layout, whose root is a ScrollView holding a LinearLayout content area
 * and an EmptyView. inflate builds the tree and passes the root to bind. bind finds content and
 * then empty, returns a binding only when both exist, and otherwise throws with the missing id's
 * resource name.
 */
package com.tools.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kwad.sdk.R;
import com.tools.app.view.EmptyView;

/**
 * getRoot returns a ScrollView, matching the cast in bind; changing the layout's root type
 * requires updating both.
 */
public final class FragmentCateBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final EmptyView empty;

  private FragmentCateBinding(@NonNull ScrollView rootView, @NonNull LinearLayout content,
      @NonNull EmptyView empty) {
    this.rootView = rootView;
    this.content = content;
    this.empty = empty;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCateBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.jzdj.orange.video.R.layout.fragment_cate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If content is missing, empty is never looked up, and the error names content.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = com.jzdj.orange.video.R.id.empty;
      EmptyView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      // A root that is not a ScrollView makes this cast throw a ClassCastException.
      return new FragmentCateBinding((ScrollView) rootView, content, empty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
