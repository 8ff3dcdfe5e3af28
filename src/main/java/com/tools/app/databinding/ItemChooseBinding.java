/*
 * Binds a layout whose root ConstraintLayout holds a cover image, a plain View over it named
 * coverShadow, an index TextView and a lock image. inflate builds R.layout.item_choose, optionally
 * adds it to the parent by hand, and passes it to bind. bind checks the four children in field
 * order and builds the binding only when all exist.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.jzdj.orange.video.R;

public final class ItemChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * cover and lock share the ShapeableImageView type, so the constructor would still compile if
   * the two were swapped; bind passes them in declaration order.
   */
  @NonNull
  public final ShapeableImageView cover;

  /**
   * Bound as a plain View, so only View methods such as setVisibility or setBackground are
   * available without a cast.
   */
  @NonNull
  public final View coverShadow;

  @NonNull
  public final TextView index;

  @NonNull
  public final ShapeableImageView lock;

  /**
   * Private; the only caller is bind, after every lookup has succeeded.
   */
  private ItemChooseBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView cover,
      @NonNull View coverShadow, @NonNull TextView index, @NonNull ShapeableImageView lock) {
    this.rootView = rootView;
    this.cover = cover;
    this.coverShadow = coverShadow;
    this.index = index;
    this.lock = lock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the root manually. A true flag with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.item_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cover;
      ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.cover_shadow;
      View coverShadow = ViewBindings.findChildViewById(rootView, id);
      if (coverShadow == null) {
        break missingId;
      }

      id = R.id.index;
      TextView index = ViewBindings.findChildViewById(rootView, id);
      if (index == null) {
        break missingId;
      }

      id = R.id.lock;
      ShapeableImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; another root type throws
      // ClassCastException.
      return new ItemChooseBinding((ConstraintLayout) rootView, cover, coverShadow, index, lock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
