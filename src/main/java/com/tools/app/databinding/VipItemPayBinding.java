/*
 * Binds one selectable pay option row whose root is a ConstraintLayout holding a card view, a name
 * with a line view, a new-item tag, two price texts and a select image. inflate expands the
 * vip_item_pay layout, attaches it to the parent only when asked, then hands the root to bind.
 * bind resolves all seven children in order and throws a NullPointerException naming the first
 * missing id. If every lookup succeeds, it casts the root and returns the binding.
 */
package com.tools.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jzdj.orange.video.R;

public final class VipItemPayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View card;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final View nameLine;

  @NonNull
  public final TextView newTag;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final TextView price2;

  @NonNull
  public final ImageView select;

  private VipItemPayBinding(@NonNull ConstraintLayout rootView, @NonNull View card,
      @NonNull AppCompatTextView name, @NonNull View nameLine, @NonNull TextView newTag,
      @NonNull AppCompatTextView price, @NonNull TextView price2, @NonNull ImageView select) {
    this.rootView = rootView;
    this.card = card;
    this.name = name;
    this.nameLine = nameLine;
    this.newTag = newTag;
    this.price = price;
    this.price2 = price2;
    this.select = select;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent is nullable, but passing attachToParent true with a null parent fails at addView with a
   * NullPointerException.
   */
  @NonNull
  public static VipItemPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build LayoutParams from the parent
    // without adding the view yet; the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.vip_item_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing, the exception is thrown while the
    // root is already in parent.
    return bind(root);
  }

  @NonNull
  public static VipItemPayBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.card;
      View card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_line;
      View nameLine = ViewBindings.findChildViewById(rootView, id);
      if (nameLine == null) {
        break missingId;
      }

      id = R.id.new_tag;
      TextView newTag = ViewBindings.findChildViewById(rootView, id);
      if (newTag == null) {
        break missingId;
      }

      id = R.id.price;
      AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price2;
      TextView price2 = ViewBindings.findChildViewById(rootView, id);
      if (price2 == null) {
        break missingId;
      }

      id = R.id.select;
      ImageView select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      // The cast assumes the vip_item_pay root is a ConstraintLayout; a bound view of another type
      // throws ClassCastException only after all lookups pass.
      return new VipItemPayBinding((ConstraintLayout) rootView, card, name, nameLine, newTag, price,
          price2, select);
    }
    // id still holds the value of the lookup that returned null; for example, a missing price2
    // reports the price2 resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
