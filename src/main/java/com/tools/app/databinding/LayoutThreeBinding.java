/*
 * Binds a ConstraintLayout root that holds two text views and three nested item views, each nested
 * item wrapped in its own ItemDrama3Binding. bind looks the children up by id in a fixed order and
 * stops at the first one that is absent. It then throws a NullPointerException that names that
 * id's resource. Otherwise it casts the root and returns a binding that holds every reference. The
 * id for all comes from the imported R class, while the other four ids come from
 * com.jzdj.orange.video.R.
 */
package com.tools.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pangrowth.empay.R;

public final class LayoutThreeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView all;

  @NonNull
  public final TextView group;

  @NonNull
  public final ItemDrama3Binding item1;

  @NonNull
  public final ItemDrama3Binding item2;

  @NonNull
  public final ItemDrama3Binding item3;

  private LayoutThreeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView all,
      @NonNull TextView group, @NonNull ItemDrama3Binding item1, @NonNull ItemDrama3Binding item2,
      @NonNull ItemDrama3Binding item3) {
    this.rootView = rootView;
    this.all = all;
    this.group = group;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutThreeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.all;
      TextView all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = com.jzdj.orange.video.R.id.group;
      TextView group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = com.jzdj.orange.video.R.id.item1;
      View item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }
      // Each nested binding is built as soon as its view is found, so anything
      // ItemDrama3Binding.bind throws for item1 surfaces before item2 is ever looked up.
      ItemDrama3Binding binding_item1 = ItemDrama3Binding.bind(item1);

      id = com.jzdj.orange.video.R.id.item2;
      View item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }
      ItemDrama3Binding binding_item2 = ItemDrama3Binding.bind(item2);

      id = com.jzdj.orange.video.R.id.item3;
      View item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }
      ItemDrama3Binding binding_item3 = ItemDrama3Binding.bind(item3);

      // The cast runs only after all five lookups succeed, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-view error.
      return new LayoutThreeBinding((ConstraintLayout) rootView, all, group, binding_item1,
          binding_item2, binding_item3);
    }
    // id still holds the value of the lookup that returned null; for example, if group is absent,
    // id is group's id and the message names group.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
