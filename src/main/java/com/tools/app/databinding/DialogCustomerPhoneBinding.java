/*
 * Wraps the customer phone dialog layout in a binding with three typed fields under a LinearLayout
 * root. The inflate overloads create the tree and defer to bind, which fetches close, ok and phone
 * by ID and throws on the first one that is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jzdj.orange.video.R;

/**
 * Holds the views of R.layout.dialog_customer_phone: close, the phone number and the dial button.
 */
public final class DialogCustomerPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView phone;

  /**
   * Private, so every instance comes out of bind after all three lookups succeeded.
   */
  private DialogCustomerPhoneBinding(@NonNull LinearLayout rootView, @NonNull ImageView close, @NonNull TextView ok, @NonNull TextView phone) {
    this.rootView = rootView;
    this.close = close;
    this.ok = ok;
    this.phone = phone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomerPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomerPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached in all cases; when attachToParent is true the parent must be non-null,
    // since addView below is called on it.
    View root = inflater.inflate(R.layout.dialog_customer_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomerPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return; id still holds the ID whose lookup failed, e.g.
    // R.id.phone if close and ok were found.
    missingId: {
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

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      return new DialogCustomerPhoneBinding((LinearLayout) rootView, close, ok, phone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
