/*
 * Binds the settings screen's layout, a LinearLayout root with three text rows, to typed fields.
 * The inflate overloads build the tree and pass it to bind. bind looks up about_text,
 * unregister_text and young_text in that order and returns a binding only when all three exist;
 * otherwise it throws with the first missing id.
 */
package com.tools.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jzdj.orange.video.R;

/**
 * Holds the views of R.layout.activity_setting: the youth mode, about and account deletion rows.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutText;

  @NonNull
  public final TextView unregisterText;

  @NonNull
  public final TextView youngText;

  /**
   * Private: every binding comes from bind, so each of the three text fields is non-null.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull TextView aboutText, @NonNull TextView unregisterText, @NonNull TextView youngText) {
    this.rootView = rootView;
    this.aboutText = aboutText;
    this.unregisterText = unregisterText;
    this.youngText = youngText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below, not by the inflater; a null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so if unregister_text is absent the message names it and
    // young_text is not checked.
    missingId: {
      id = R.id.about_text;
      TextView aboutText = ViewBindings.findChildViewById(rootView, id);
      if (aboutText == null) {
        break missingId;
      }

      id = R.id.unregister_text;
      TextView unregisterText = ViewBindings.findChildViewById(rootView, id);
      if (unregisterText == null) {
        break missingId;
      }

      id = R.id.young_text;
      TextView youngText = ViewBindings.findChildViewById(rootView, id);
      if (youngText == null) {
        break missingId;
      }

      // The root is cast only after all three lookups pass; a root that is not a LinearLayout
      // throws a ClassCastException here.
      return new ActivitySettingBinding((LinearLayout) rootView, aboutText, unregisterText, youngText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
