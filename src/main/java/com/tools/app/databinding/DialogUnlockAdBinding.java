/*
 * Binds the unlock ad dialog layout: the ad container, close icon, description and ok button under
 * a FrameLayout root. inflate creates the view tree and defers to bind, which locates the four
 * children by ID and builds the binding only when all are there, otherwise throwing for the first
 * absent ID.
 */
package com.tools.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jzdj.orange.video.R;

/**
 * Holds the views of R.layout.dialog_unlock_ad.
 */
public final class DialogUnlockAdBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the passed view to FrameLayout, so binding a view of another
     * type throws a ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final ImageView close;

    @NonNull
    public final TextView desc;

    @NonNull
    public final TextView ok;

    private DialogUnlockAdBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adContainer, @NonNull ImageView close, @NonNull TextView desc, @NonNull TextView ok) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.close = close;
        this.desc = desc;
        this.ok = ok;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogUnlockAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUnlockAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment is never delegated to the inflater; when attachToParent is true the root is
        // added below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_unlock_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUnlockAdBinding bind(@NonNull View rootView) {
        int id;
        // The order is ad_container, close, desc, ok; if only desc and ok are absent, the error
        // names desc because the block exits at the first null.
        missingId: {
            id = R.id.ad_container;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.ok;
            TextView ok = ViewBindings.findChildViewById(rootView, id);
            if (ok == null) {
                break missingId;
            }

            return new DialogUnlockAdBinding((FrameLayout) rootView, adContainer, close, desc, ok);
        }
        // Builds the message from the resource name of the ID left in id when the block exited.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
