/*
 * Binds the search screen's layout to typed fields: the input with back and clear controls, a
 * flexbox layout, history views, a hot list and its title, a results list inside a refresh layout,
 * and an empty view. inflate builds the tree, with or without a parent, and passes its root to
 * bind. bind looks up the thirteen child ids one by one and builds the binding only when all are
 * found; otherwise it throws naming the first missing id. The root must be a ConstraintLayout.
 */
package com.tools.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.flexbox.FlexboxLayout;
import com.jzdj.orange.video.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tools.app.view.EmptyView;

/**
 * Holds the views of R.layout.activity_search.
 */
public final class ActivitySearchBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout, so getRoot gives the layout's root class without a cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final TextView clear;

    /**
     * Typed as the app's own EmptyView class, so the layout must use that class for the empty id
     * or assigning the lookup's result fails.
     */
    @NonNull
    public final EmptyView empty;

    @NonNull
    public final FlexboxLayout flexLayout;

    @NonNull
    public final LinearLayout history;

    @NonNull
    public final TextView historyClear;

    @NonNull
    public final LinearLayout historyGroup;

    @NonNull
    public final RecyclerView hotRecyclerView;

    @NonNull
    public final TextView hotTitle;

    /**
     * An EditText, so the layout's input view must be an EditText or a subclass of it.
     */
    @NonNull
    public final EditText input;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * A SmartRefreshLayout from the refresh library; the layout must declare this class for
     * refresh_layout.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView searchText;

    /**
     * Private, with every view passed in already checked by bind, so no field is ever null.
     */
    private ActivitySearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back, @NonNull TextView clear, @NonNull EmptyView empty, @NonNull FlexboxLayout flexLayout, @NonNull LinearLayout history, @NonNull TextView historyClear, @NonNull LinearLayout historyGroup, @NonNull RecyclerView hotRecyclerView, @NonNull TextView hotTitle, @NonNull EditText input, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView searchText) {
        this.rootView = rootView;
        this.back = back;
        this.clear = clear;
        this.empty = empty;
        this.flexLayout = flexLayout;
        this.history = history;
        this.historyClear = historyClear;
        this.historyGroup = historyGroup;
        this.hotRecyclerView = hotRecyclerView;
        this.hotTitle = hotTitle;
        this.input = input;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.searchText = searchText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates unattached, then adds the root by hand when asked. A given parent only sets the
        // layout params, and attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySearchBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order. The first absent id ends the block with id still set to
        // it, and later views are not searched. For example, a layout with back and clear but no
        // empty view throws naming empty.
        missingId: {
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.clear;
            TextView clear = ViewBindings.findChildViewById(rootView, id);
            if (clear == null) {
                break missingId;
            }

            id = R.id.empty;
            EmptyView empty = ViewBindings.findChildViewById(rootView, id);
            if (empty == null) {
                break missingId;
            }

            id = R.id.flex_layout;
            FlexboxLayout flexLayout = ViewBindings.findChildViewById(rootView, id);
            if (flexLayout == null) {
                break missingId;
            }

            id = R.id.history;
            LinearLayout history = ViewBindings.findChildViewById(rootView, id);
            if (history == null) {
                break missingId;
            }

            id = R.id.history_clear;
            TextView historyClear = ViewBindings.findChildViewById(rootView, id);
            if (historyClear == null) {
                break missingId;
            }

            id = R.id.history_group;
            LinearLayout historyGroup = ViewBindings.findChildViewById(rootView, id);
            if (historyGroup == null) {
                break missingId;
            }

            id = R.id.hot_recycler_view;
            RecyclerView hotRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (hotRecyclerView == null) {
                break missingId;
            }

            id = R.id.hot_title;
            TextView hotTitle = ViewBindings.findChildViewById(rootView, id);
            if (hotTitle == null) {
                break missingId;
            }

            id = R.id.input;
            EditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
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

            id = R.id.search_text;
            TextView searchText = ViewBindings.findChildViewById(rootView, id);
            if (searchText == null) {
                break missingId;
            }

            // The ConstraintLayout cast is done last, so a root of another class fails with a
            // ClassCastException only after all thirteen views were found.
            return new ActivitySearchBinding((ConstraintLayout) rootView, back, clear, empty, flexLayout, history, historyClear, historyGroup, hotRecyclerView, hotTitle, input, recyclerView, refreshLayout, searchText);
        }
        // Reached only through a break; getResourceName gives the full name of the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
