/*
 * Binds the views of dialog_choose: a close icon, a TouchMoveLayout, a radio group, a list and two
 * text labels, all under a FrameLayout root. inflate creates the tree and delegates to bind, which
 * resolves the six IDs in order and constructs the binding only if every one is present. Any miss
 * ends in an exception naming the absent ID.
 */
package com.tools.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jzdj.orange.video.R;
import com.tools.app.ui.view.TouchMoveLayout;

/**
 * Holds the views of R.layout.dialog_choose.
 */
public final class DialogChooseBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView close;

    /**
     * The only custom view type here; the lookup in bind is assigned to a TouchMoveLayout
     * variable, so a different view under content_layout fails with a ClassCastException at that
     * assignment.
     */
    @NonNull
    public final TouchMoveLayout contentLayout;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView totalText;

    private DialogChooseBinding(@NonNull FrameLayout rootView, @NonNull ImageView close, @NonNull TouchMoveLayout contentLayout, @NonNull RadioGroup radioGroup, @NonNull RecyclerView recyclerView, @NonNull TextView titleText, @NonNull TextView totalText) {
        this.rootView = rootView;
        this.close = close;
        this.contentLayout = contentLayout;
        this.radioGroup = radioGroup;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.totalText = totalText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogChooseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the root gets layout parameters from it; the third argument
        // is false, and attachment happens below through addView only when requested.
        View root = inflater.inflate(R.layout.dialog_choose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChooseBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so a break leaves id on the missing view; the order
        // close, content_layout, radio_group, recycler_view, title_text, total_text means the
        // earliest absent one is reported when several are missing.
        missingId: {
            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.content_layout;
            TouchMoveLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.radio_group;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.total_text;
            TextView totalText = ViewBindings.findChildViewById(rootView, id);
            if (totalText == null) {
                break missingId;
            }

            return new DialogChooseBinding((FrameLayout) rootView, close, contentLayout, radioGroup, recyclerView, titleText, totalText);
        }
        // A NullPointerException is thrown even though no null was dereferenced; its message
        // carries the full resource name of the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
