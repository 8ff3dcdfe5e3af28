/*
 * Binds the empty-state views that a merge layout adds into a host view: a retry text, an icon and
 * a tips text. inflate appends them to the given parent and binds that parent as the root. bind
 * can also be called on a host that already includes them. Every view must be found, or binding
 * stops with an exception naming the first absent id.
 */
package com.tools.app.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tools.app.base.R;

/**
 * Holds the views of R.layout.layout_empty_view, a merge layout inflated into its parent.
 */
public final class LayoutEmptyViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView btnRetry;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvTips;

    private LayoutEmptyViewBinding(@NonNull View rootView, @NonNull TextView btnRetry,
                                   @NonNull ImageView ivIcon, @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.btnRetry = btnRetry;
        this.ivIcon = ivIcon;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Attached during inflation because a merge layout cannot stand alone; its views are added
        // after any children the parent already has.
        inflater.inflate(R.layout.layout_empty_view, parent);
        return bind(parent);
    }

    @NonNull
    public static LayoutEmptyViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_retry;
            TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnRetry == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            return new LayoutEmptyViewBinding(rootView, btnRetry, ivIcon, tvTips);
        }
        // Reached only by a break, when id still holds the lookup that failed, for example iv_icon
        // when btn_retry was found but the icon was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
