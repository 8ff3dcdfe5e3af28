/*
 * Gives typed access to the five child views of the dialog_young_mode layout under a
 * ConstraintLayout root. Both inflate overloads end in bind, which fetches close, icon, ok,
 * open_young and panel by id in that order. It either returns a complete binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.tools.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.jzdj.orange.video.R;

public final class DialogYoungModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView icon;

  /**
   * The field name differs from the layout id it is read from: bind looks this view up under ok.
   */
  @NonNull
  public final MaterialButton okButton;

  @NonNull
  public final TextView openYoung;

  @NonNull
  public final LinearLayout panel;

  private DialogYoungModeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull ImageView icon, @NonNull MaterialButton okButton, @NonNull TextView openYoung,
      @NonNull LinearLayout panel) {
    this.rootView = rootView;
    this.close = close;
    this.icon = icon;
    this.okButton = okButton;
    this.openYoung = openYoung;
    this.panel = panel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent; the same as calling the three-argument form with null and false.
   */
  @NonNull
  public static DialogYoungModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYoungModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so attaching, when requested, happens only through the
    // explicit addView below and never twice.
    View root = inflater.inflate(R.layout.dialog_young_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogYoungModeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If close is missing, none of the later ids are tried, and the error reports close.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = com.kwad.sdk.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ok;
      MaterialButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.open_young;
      TextView openYoung = ViewBindings.findChildViewById(rootView, id);
      if (openYoung == null) {
        break missingId;
      }

      id = R.id.panel;
      LinearLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      return new DialogYoungModeBinding((ConstraintLayout) rootView, close, icon, okButton,
          openYoung, panel);
    }
    // Reached only through a break; id still holds the value whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
