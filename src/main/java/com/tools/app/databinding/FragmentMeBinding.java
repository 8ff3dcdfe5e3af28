/*
 * Binds a screen whose root is a ScrollView and exposes 23 of its descendants as final public
 * fields: TextViews, ImageViews, a ShapeableImageView, a SignInBar, a MaterialButton, a
 * FrameLayout, two plain Views and a ConstraintLayout Barrier. Both inflate overloads inflate
 * R.layout.fragment_me without attaching, optionally add the root to the parent themselves, and
 * pass it to bind. bind looks the children up in field order and constructs the binding only after
 * all of them are found, so every field of any instance is non-null. The fields are references
 * into the live hierarchy, so changes made through them show on screen.
 */
package com.tools.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.jzdj.orange.video.R;
import com.tools.app.ui.view.SignInBar;

public final class FragmentMeBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and exposed only through getRoot, which narrows
   * the return type to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as FrameLayout, so callers can add or remove child views inside it without casting.
   */
  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final TextView collect;

  @NonNull
  public final TextView contact;

  @NonNull
  public final TextView date;

  /**
   * A ConstraintLayout Barrier draws nothing and positions itself from the views it references.
   * Binding it gives access to its settings, not to visible content.
   */
  @NonNull
  public final Barrier descBarrier;

  @NonNull
  public final TextView gold;

  @NonNull
  public final TextView name;

  /**
   * Bound as a plain View, like signBg, so only View methods are available without a cast.
   */
  @NonNull
  public final View other;

  @NonNull
  public final TextView otherTitle;

  @NonNull
  public final TextView recently;

  @NonNull
  public final TextView setting;

  @NonNull
  public final View signBg;

  @NonNull
  public final ImageView signIcon;

  /**
   * Custom view type from the app's own ui.view package; what it accepts is defined there.
   */
  @NonNull
  public final SignInBar signInBar;

  /**
   * MaterialButton rather than a plain Button, so Material styling methods can be called on it
   * directly.
   */
  @NonNull
  public final MaterialButton signInBtn;

  @NonNull
  public final TextView toRecharge;

  @NonNull
  public final ImageView vipBadge;

  @NonNull
  public final ImageView vipCard;

  @NonNull
  public final ImageView vipCenter;

  @NonNull
  public final TextView vipDesc;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final TextView vipPay;

  /**
   * Private, so the only way to get an instance is bind. The argument order must match the order
   * bind passes them in its return statement, because many neighbouring parameters share a type
   * and a swap would still compile.
   */
  private FragmentMeBinding(@NonNull ScrollView rootView, @NonNull FrameLayout adView,
      @NonNull ShapeableImageView avatar, @NonNull TextView collect, @NonNull TextView contact,
      @NonNull TextView date, @NonNull Barrier descBarrier, @NonNull TextView gold,
      @NonNull TextView name, @NonNull View other, @NonNull TextView otherTitle,
      @NonNull TextView recently, @NonNull TextView setting, @NonNull View signBg,
      @NonNull ImageView signIcon, @NonNull SignInBar signInBar, @NonNull MaterialButton signInBtn,
      @NonNull TextView toRecharge, @NonNull ImageView vipBadge, @NonNull ImageView vipCard,
      @NonNull ImageView vipCenter, @NonNull TextView vipDesc, @NonNull ImageView vipIcon,
      @NonNull TextView vipPay) {
    this.rootView = rootView;
    this.adView = adView;
    this.avatar = avatar;
    this.collect = collect;
    this.contact = contact;
    this.date = date;
    this.descBarrier = descBarrier;
    this.gold = gold;
    this.name = name;
    this.other = other;
    this.otherTitle = otherTitle;
    this.recently = recently;
    this.setting = setting;
    this.signBg = signBg;
    this.signIcon = signIcon;
    this.signInBar = signInBar;
    this.signInBtn = signInBtn;
    this.toRecharge = toRecharge;
    this.vipBadge = vipBadge;
    this.vipCard = vipCard;
    this.vipCenter = vipCenter;
    this.vipDesc = vipDesc;
    this.vipIcon = vipIcon;
    this.vipPay = vipPay;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent with no attachment, so the root gets no LayoutParams from the XML; whoever
   * adds it to a container supplies them.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating, so parent is only consulted for layout params
    // during inflation. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup jump straight to the shared error path, with id
    // still holding the id that failed. Falling off the end of the block never happens, because
    // the last statement inside returns.
    missingId: {
      id = R.id.ad_view;
      FrameLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      // This id is read from a different R class than the ids around it. The lookup succeeds only
      // if that constant equals the id the fragment_me layout gives the avatar.
      id = com.pangrowth.empay.R.id.avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.collect;
      TextView collect = ViewBindings.findChildViewById(rootView, id);
      if (collect == null) {
        break missingId;
      }

      id = R.id.contact;
      TextView contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.desc_barrier;
      Barrier descBarrier = ViewBindings.findChildViewById(rootView, id);
      if (descBarrier == null) {
        break missingId;
      }

      id = R.id.gold;
      TextView gold = ViewBindings.findChildViewById(rootView, id);
      if (gold == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.other;
      View other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = R.id.other_title;
      TextView otherTitle = ViewBindings.findChildViewById(rootView, id);
      if (otherTitle == null) {
        break missingId;
      }

      id = R.id.recently;
      TextView recently = ViewBindings.findChildViewById(rootView, id);
      if (recently == null) {
        break missingId;
      }

      id = R.id.setting;
      TextView setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.sign_bg;
      View signBg = ViewBindings.findChildViewById(rootView, id);
      if (signBg == null) {
        break missingId;
      }

      id = R.id.sign_icon;
      ImageView signIcon = ViewBindings.findChildViewById(rootView, id);
      if (signIcon == null) {
        break missingId;
      }

      id = R.id.sign_in_bar;
      SignInBar signInBar = ViewBindings.findChildViewById(rootView, id);
      if (signInBar == null) {
        break missingId;
      }

      id = R.id.sign_in_btn;
      MaterialButton signInBtn = ViewBindings.findChildViewById(rootView, id);
      if (signInBtn == null) {
        break missingId;
      }

      id = R.id.to_recharge;
      TextView toRecharge = ViewBindings.findChildViewById(rootView, id);
      if (toRecharge == null) {
        break missingId;
      }

      id = R.id.vip_badge;
      ImageView vipBadge = ViewBindings.findChildViewById(rootView, id);
      if (vipBadge == null) {
        break missingId;
      }

      id = R.id.vip_card;
      ImageView vipCard = ViewBindings.findChildViewById(rootView, id);
      if (vipCard == null) {
        break missingId;
      }

      id = R.id.vip_center;
      ImageView vipCenter = ViewBindings.findChildViewById(rootView, id);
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

      // The cast requires the layout's root to be a ScrollView; another root type throws
      // ClassCastException even when all 23 children were found.
      return new FragmentMeBinding((ScrollView) rootView, adView, avatar, collect, contact, date,
          descBarrier, gold, name, other, otherTitle, recently, setting, signBg, signIcon,
          signInBar, signInBtn, toRecharge, vipBadge, vipCard, vipCenter, vipDesc, vipIcon, vipPay);
    }
    // getResourceName returns the full package:type/entry form, for example <package>:id/vip_pay
    // when vip_pay was the missing view. It throws Resources.NotFoundException instead if the id
    // is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
