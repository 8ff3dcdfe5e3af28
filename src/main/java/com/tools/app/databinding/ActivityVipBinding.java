/*
 * Maps the VIP layout onto a binding whose seven fields reference views inside one
 * ConstraintLayout tree. inflate creates the tree from the layout and hands it to bind, which
 * checks all seven IDs in turn and returns a binding only when each resolves; otherwise it throws.
 * Callers attach or show the tree through getRoot and reach its views through the fields.
 */
package com.tools.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jzdj.orange.video.R;

/**
 * Holds the views of R.layout.activity_vip: back, the SKU row, its loading view, the agreement box,
 * the pay button with its badge and the find-account link.
 */
public final class ActivityVipBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the given view to ConstraintLayout, so a
   * layout with another root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, as is loading, so callers get only View methods on it without a cast of
   * their own.
   */
  @NonNull
  public final View back;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView findAccountText;

  @NonNull
  public final View loading;

  @NonNull
  public final TextView payBtn;

  @NonNull
  public final TextView payBtnBadge;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityVipBinding(@NonNull ConstraintLayout rootView, @NonNull View back,
      @NonNull CheckBox checkbox, @NonNull TextView findAccountText, @NonNull View loading,
      @NonNull TextView payBtn, @NonNull TextView payBtnBadge, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.back = back;
    this.checkbox = checkbox;
    this.findAccountText = findAccountText;
    this.loading = loading;
    this.payBtn = payBtn;
    this.payBtnBadge = payBtnBadge;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on to the inflater; with a null parent and true, the addView
    // below throws a NullPointerException, which the one-argument overload avoids by passing null
    // and false.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup exits the labelled block with id naming that view; reaching the return
    // means all seven were found.
    missingId: {
      id = R.id.back;
      View back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.find_account_text;
      TextView findAccountText = ViewBindings.findChildViewById(rootView, id);
      if (findAccountText == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.pay_btn;
      TextView payBtn = ViewBindings.findChildViewById(rootView, id);
      if (payBtn == null) {
        break missingId;
      }

      id = R.id.pay_btn_badge;
      TextView payBtnBadge = ViewBindings.findChildViewById(rootView, id);
      if (payBtnBadge == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityVipBinding((ConstraintLayout) rootView, back, checkbox, findAccountText,
          loading, payBtn, payBtnBadge, recyclerView);
    }
    // getResourceName gives the package:type/entry form, e.g. a name ending in id/pay_btn_badge,
    // so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
