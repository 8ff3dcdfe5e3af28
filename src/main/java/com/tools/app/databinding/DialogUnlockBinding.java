/*
 * Holds typed references to the views of the dialog_unlock layout, so callers reach them without
 * repeated lookups. Both inflate overloads build the root view and hand it to bind. bind resolves
 * all twenty child views by id in a fixed order. It either returns a fully populated binding or
 * throws on the first view it cannot find. Once built, the instance does not change: every field
 * is final and was checked to be non-null, and getRoot returns the root that bind cast to
 * ConstraintLayout.
 */
package com.tools.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.jzdj.orange.video.R;

/**
 * Implements ViewBinding so that generic code can get the root through getRoot. The constructor is
 * private, so instances come only from bind.
 */
public final class DialogUnlockBinding implements ViewBinding {
  /**
   * The root is kept private and exposed through getRoot. Its type follows the cast made in bind,
   * so a layout whose top element is not a ConstraintLayout fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View adBg;

  @NonNull
  public final MaterialButton adBtn;

  @NonNull
  public final TextView adDesc;

  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final TextView adTitle;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView close;

  @NonNull
  public final View coinBg;

  @NonNull
  public final MaterialButton coinBtn;

  @NonNull
  public final TextView coinDesc;

  @NonNull
  public final View coinDivider;

  /**
   * A ConstraintLayout Group helper: visibility set on it is applied to the views it references in
   * the layout, so changing this one field can show or hide a whole cluster.
   */
  @NonNull
  public final Group coinGroup;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final TextView coinTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView vipCard;

  @NonNull
  public final TextView vipCenter;

  @NonNull
  public final TextView vipDesc;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final TextView vipPay;

  /**
   * Arguments are positional and match the order in the return statement of bind. Adding a view
   * means extending the fields, this signature and that call together, with the three orders kept
   * aligned.
   */
  private DialogUnlockBinding(@NonNull ConstraintLayout rootView, @NonNull View adBg,
      @NonNull MaterialButton adBtn, @NonNull TextView adDesc, @NonNull ImageView adIcon,
      @NonNull TextView adTitle, @NonNull CheckBox checkBox, @NonNull ImageView close,
      @NonNull View coinBg, @NonNull MaterialButton coinBtn, @NonNull TextView coinDesc,
      @NonNull View coinDivider, @NonNull Group coinGroup, @NonNull ImageView coinIcon,
      @NonNull TextView coinTitle, @NonNull TextView title, @NonNull ImageView vipCard,
      @NonNull TextView vipCenter, @NonNull TextView vipDesc, @NonNull ImageView vipIcon,
      @NonNull TextView vipPay) {
    this.rootView = rootView;
    this.adBg = adBg;
    this.adBtn = adBtn;
    this.adDesc = adDesc;
    this.adIcon = adIcon;
    this.adTitle = adTitle;
    this.checkBox = checkBox;
    this.close = close;
    this.coinBg = coinBg;
    this.coinBtn = coinBtn;
    this.coinDesc = coinDesc;
    this.coinDivider = coinDivider;
    this.coinGroup = coinGroup;
    this.coinIcon = coinIcon;
    this.coinTitle = coinTitle;
    this.title = title;
    this.vipCard = vipCard;
    this.vipCenter = vipCenter;
    this.vipDesc = vipDesc;
    this.vipIcon = vipIcon;
    this.vipPay = vipPay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment. The root then gets no layout params
   * from a parent, and the caller must add it to a window or container.
   */
  @NonNull
  public static DialogUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the inflater build the root's layout params from
   * the parent while this method decides whether to attach. When attachToParent is true, parent
   * must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static DialogUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnlockBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A labeled block lets any failed lookup jump straight to the error path with id still holding
    // the value that failed; reaching the return at the end means all twenty lookups succeeded.
    // Lookups run in field order, so if both vip_icon and vip_pay were absent, only vip_icon would
    // be reported.
    missingId: {
      id = R.id.ad_bg;
      View adBg = ViewBindings.findChildViewById(rootView, id);
      if (adBg == null) {
        break missingId;
      }

      id = R.id.ad_btn;
      MaterialButton adBtn = ViewBindings.findChildViewById(rootView, id);
      if (adBtn == null) {
        break missingId;
      }

      id = R.id.ad_desc;
      TextView adDesc = ViewBindings.findChildViewById(rootView, id);
      if (adDesc == null) {
        break missingId;
      }

      id = R.id.ad_icon;
      ImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.ad_title;
      TextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.coin_bg;
      View coinBg = ViewBindings.findChildViewById(rootView, id);
      if (coinBg == null) {
        break missingId;
      }

      id = R.id.coin_btn;
      MaterialButton coinBtn = ViewBindings.findChildViewById(rootView, id);
      if (coinBtn == null) {
        break missingId;
      }

      id = R.id.coin_desc;
      TextView coinDesc = ViewBindings.findChildViewById(rootView, id);
      if (coinDesc == null) {
        break missingId;
      }

      id = R.id.coin_divider;
      View coinDivider = ViewBindings.findChildViewById(rootView, id);
      if (coinDivider == null) {
        break missingId;
      }

      id = R.id.coin_group;
      Group coinGroup = ViewBindings.findChildViewById(rootView, id);
      if (coinGroup == null) {
        break missingId;
      }

      id = R.id.coin_icon;
      ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.coin_title;
      TextView coinTitle = ViewBindings.findChildViewById(rootView, id);
      if (coinTitle == null) {
        break missingId;
      }

      // This id constant is read from another R class; findChildViewById matches only on its
      // integer value.
      id = com.kwad.sdk.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vip_card;
      ImageView vipCard = ViewBindings.findChildViewById(rootView, id);
      if (vipCard == null) {
        break missingId;
      }

      id = R.id.vip_center;
      TextView vipCenter = ViewBindings.findChildViewById(rootView, id);
      if (vipCenter == null) {
        break missingId;
      }

      id = R.id.vip_desc;
      TextView vipDesc = ViewBindings.findChildViewById(rootView, id);
      if (vipDesc == null) {
        break missingId;
      }

      id = R.id.vip_icon;
      ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.vip_pay;
      TextView vipPay = ViewBindings.findChildViewById(rootView, id);
      if (vipPay == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws a
      // ClassCastException here even after every child was found.
      return new DialogUnlockBinding((ConstraintLayout) rootView, adBg, adBtn, adDesc, adIcon,
          adTitle, checkBox, close, coinBg, coinBtn, coinDesc, coinDivider, coinGroup, coinIcon,
          coinTitle, title, vipCard, vipCenter, vipDesc, vipIcon, vipPay);
    }
    // getResourceName gives the full package:type/entry name of the id, so the message identifies
    // which layout element is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
