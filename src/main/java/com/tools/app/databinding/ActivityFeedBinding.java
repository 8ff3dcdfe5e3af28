/*
 * Builds a typed view holder for R.layout.activity_feed, which holds an empty-state view, a list,
 * a pull-to-refresh container, a select-all label and a title bar. `inflate` produces the tree and
 * passes it to `bind`, which resolves all five ids in order and throws a NullPointerException
 * naming the first one that is missing. A successful `bind` returns a binding whose fields are
 * never null.
 */
package com.tools.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jzdj.orange.video.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tools.app.view.EmptyView;
import com.tools.app.view.TitleBar;

/**
 * The five public views and the root are final, fixed when `bind` succeeds, and they belong to
 * that one inflated tree.
 */
public final class ActivityFeedBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EmptyView empty;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView selectAll;

    @NonNull
    public final TitleBar titleBar;

    private ActivityFeedBinding(@NonNull ConstraintLayout rootView, @NonNull EmptyView empty,
                                @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
                                @NonNull TextView selectAll, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.empty = empty;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.selectAll = selectAll;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only; when attachToParent is true it must be
        // non-null for the `addView` call below.
        View root = inflater.inflate(R.layout.activity_feed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedBinding bind(@NonNull View rootView) {
        // Each step records the id being looked up so a missing view can be named in the error.
        int id;
        // A null result from any lookup breaks out of this block, skips every later lookup, and
        // lands on the error path.
        missingId: {
            id = R.id.empty;
            EmptyView empty = ViewBindings.findChildViewById(rootView, id);
            if (empty == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.select_all;
            TextView selectAll = ViewBindings.findChildViewById(rootView, id);
            if (selectAll == null) {
                break missingId;
            }

            // The title-bar id comes from another package's R class, unlike the other four ids
            // here, but it is resolved inside this same tree.
            id = com.pangrowth.empay.R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // Reached only after all five views were found; the root must be a `ConstraintLayout`
            // or this cast throws.
            return new ActivityFeedBinding((ConstraintLayout) rootView, empty, recyclerView,
                    refreshLayout, selectAll, titleBar);
        }
        // Example: if empty and recycler_view resolve but refresh_layout does not, `id` is still
        // `R.id.refresh_layout` and the message ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
