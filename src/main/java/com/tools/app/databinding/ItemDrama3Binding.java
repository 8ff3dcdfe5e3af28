/*
 * Binds an already inflated view whose root is a ConstraintLayout holding a CheckBox, a cover
 * image and three TextViews. There is no inflate method, so bind is the only entry point. It reads
 * ids from three R classes: the imported one, the app's fully qualified one and a third. Each
 * lookup succeeds only when the constant equals the id the layout actually uses, and the binding
 * is created only once all five are found.
 */
package com.tools.app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.kwad.sdk.R;

public final class ItemDrama3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A CheckBox keeps its checked state on the view itself, so reading it through this field gives
   * the live state.
   */
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView title;

  /**
   * Private; bind supplies the arguments in declaration order after checking each for null.
   */
  private ItemDrama3Binding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkbox,
      @NonNull ShapeableImageView cover, @NonNull TextView desc, @NonNull TextView status,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.cover = cover;
    this.desc = desc;
    this.status = status;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no inflate method, callers must inflate the matching layout themselves and pass its root
   * here. That root must be a ConstraintLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static ItemDrama3Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // checkbox and title use the imported R, cover and status use the app's R, and desc uses a
      // third R class. A missing id is reported under whichever package its constant resolves to.
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = com.jzdj.orange.video.R.id.cover;
      ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = com.pangrowth.empay.R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = com.jzdj.orange.video.R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemDrama3Binding((ConstraintLayout) rootView, checkbox, cover, desc, status,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
