/*
 * Binds a layout whose root ConstraintLayout contains a FrameLayout, a nested ConstraintLayout,
 * the app's custom EmptyView and a title TextView. inflate builds R.layout.item_ad_title, adds it
 * to the parent only when asked, and passes it to bind. bind constructs the binding only after
 * finding all four children, so no field of an instance is null.
 */
package com.tools.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jzdj.orange.video.R;
import com.tools.app.view.EmptyView;

public final class ItemAdTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adView;

  /**
   * A nested ConstraintLayout; a different object from the root returned by getRoot, though both
   * have the same type.
   */
  @NonNull
  public final ConstraintLayout adWrapper;

  /**
   * Custom view from the app's view package; its behaviour is defined there.
   */
  @NonNull
  public final EmptyView empty;

  @NonNull
  public final TextView feedTitle;

  private ItemAdTitleBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adView,
      @NonNull ConstraintLayout adWrapper, @NonNull EmptyView empty,
      @NonNull TextView feedTitle) {
    this.rootView = rootView;
    this.adView = adView;
    this.adWrapper = adWrapper;
    this.empty = empty;
    this.feedTitle = feedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists, so callers must state a parent, or null, explicitly. With
   * a parent and attachToParent false, the root gets LayoutParams from that parent without being
   * added to it.
   */
  @NonNull
  public static ItemAdTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here and attaches manually, so a true attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.item_ad_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdTitleBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ad_view;
      FrameLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.ad_wrapper;
      ConstraintLayout adWrapper = ViewBindings.findChildViewById(rootView, id);
      if (adWrapper == null) {
        break missingId;
      }

      id = R.id.empty;
      EmptyView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.feed_title;
      TextView feedTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; anything else throws
      // ClassCastException.
      return new ItemAdTitleBinding((ConstraintLayout) rootView, adView, adWrapper, empty,
          feedTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
