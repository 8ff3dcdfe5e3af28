/*
 * Binds the gift coin dialog layout so its ad container, close icon and ok text can be used
 * without lookups. bind resolves the three IDs against the inflated FrameLayout root and throws,
 * naming the first one it cannot find; inflate just creates that root and calls bind.
 */
package com.tools.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jzdj.orange.video.R;

/**
 * Holds the views of R.layout.dialog_gift_coin: close, the watch-ad button and the native ad container.
 */
public final class DialogGiftCoinBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A FrameLayout rather than a plain View, so callers can add child views to it directly.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView ok;

  private DialogGiftCoinBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adContainer, @NonNull ImageView close, @NonNull TextView ok) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.close = close;
    this.ok = ok;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding by hand makes the return value the dialog root itself, whether
    // or not it is attached.
    View root = inflater.inflate(R.layout.dialog_gift_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftCoinBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order ad_container, close, ok decides which ID is reported when more than one is
    // absent; the earliest wins.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      return new DialogGiftCoinBinding((FrameLayout) rootView, adContainer, close, ok);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
