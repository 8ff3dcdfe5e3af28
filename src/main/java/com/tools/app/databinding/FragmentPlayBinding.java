/*
 * Binds a layout whose root is a ConstraintLayout holding a back ImageView, an index TextView, a
 * loading animation view and a RecyclerView. The imported R belongs to another package, so the
 * layout id and three child ids are written with the app's fully qualified R, while back's id
 * comes from the imported one. bind therefore relies on that constant matching the id used in
 * fragment_play. inflate creates the tree and forwards it to bind, which returns a binding only
 * once all four children are found.
 */
package com.tools.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bytedance.sdk.djx.core.business.view.loading.DJXDoubleColorBallAnimationView;
import com.pangrowth.empay.R;

public final class FragmentPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView index;

  @NonNull
  public final DJXDoubleColorBallAnimationView loading;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private; the arguments arrive from bind already checked for null.
   */
  private FragmentPlayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull TextView index, @NonNull DJXDoubleColorBallAnimationView loading,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.back = back;
    this.index = index;
    this.loading = loading;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes produce no LayoutParams at inflation
    // time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The qualified R selects the app's fragment_play layout rather than anything in the imported
    // R. Attachment happens by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(com.jzdj.orange.video.R.layout.fragment_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Checked first, so a layout lacking both back and index reports back, and later ids are
      // never looked up.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = com.jzdj.orange.video.R.id.index;
      TextView index = ViewBindings.findChildViewById(rootView, id);
      if (index == null) {
        break missingId;
      }

      id = com.jzdj.orange.video.R.id.loading;
      DJXDoubleColorBallAnimationView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = com.jzdj.orange.video.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new FragmentPlayBinding((ConstraintLayout) rootView, back, index, loading,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
