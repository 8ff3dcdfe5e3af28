/*
 * Turns R.layout.activity_drama_detail into a holder of ten typed child views, including an image,
 * several text labels, an expandable description, a play frame and a fragment host. `inflate`
 * creates the tree and always ends in `bind`, which checks each id in a fixed order and constructs
 * the binding only when every view exists. The first absent id stops the lookups and is reported
 * by its resource name in a NullPointerException. Callers reach the views through the public final
 * fields and the root through `getRoot`.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jzdj.orange.video.R;
import com.tools.app.ui.view.ExpandableTextView;

/**
 * Each field points into the tree passed to `bind` and is never reassigned, so the binding and its
 * views share one lifetime.
 */
public final class ActivityDramaDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView bubble;

    @NonNull
    public final TextView choose;

    @NonNull
    public final FragmentContainerView container;

    @NonNull
    public final ExpandableTextView desc;

    @NonNull
    public final TextView follow;

    @NonNull
    public final FrameLayout play;

    @NonNull
    public final TextView share;

    @NonNull
    public final TextView thumbUp;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView vip;

    /**
     * Reached only from `bind`, after that method has confirmed every argument is non-null; the
     * constructor simply stores the references.
     */
    private ActivityDramaDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bubble,
                                       @NonNull TextView choose, @NonNull FragmentContainerView container,
                                       @NonNull ExpandableTextView desc, @NonNull TextView follow,
                                       @NonNull FrameLayout play, @NonNull TextView share,
                                       @NonNull TextView thumbUp, @NonNull TextView title,
                                       @NonNull TextView vip) {
        this.rootView = rootView;
        this.bubble = bubble;
        this.choose = choose;
        this.container = container;
        this.desc = desc;
        this.follow = follow;
        this.play = play;
        this.share = share;
        this.thumbUp = thumbUp;
        this.title = title;
        this.vip = vip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDramaDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDramaDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root proper layout parameters;
        // attachment is left to the check below.
        View root = inflater.inflate(R.layout.activity_drama_detail, parent, false);
        // When attachToParent is true the parent must not be null, because `addView` is called on
        // it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDramaDetailBinding bind(@NonNull View rootView) {
        // Each step records the id being looked up so a missing view can be named in the error.
        int id;
        // Lookups run in a fixed order inside this labeled block, so when several views are absent
        // only the first one in that order is reported.
        missingId: {
            id = R.id.bubble;
            ImageView bubble = ViewBindings.findChildViewById(rootView, id);
            if (bubble == null) {
                break missingId;
            }

            id = R.id.choose;
            TextView choose = ViewBindings.findChildViewById(rootView, id);
            if (choose == null) {
                break missingId;
            }

            // Three of the ten ids (this one, `desc` and `title`) come from other packages' R
            // classes; they are still looked up among this layout's own descendants.
            id = com.mobile.auth.R.id.container;
            FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = com.pangrowth.empay.R.id.desc;
            ExpandableTextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.follow;
            TextView follow = ViewBindings.findChildViewById(rootView, id);
            if (follow == null) {
                break missingId;
            }

            id = R.id.play;
            FrameLayout play = ViewBindings.findChildViewById(rootView, id);
            if (play == null) {
                break missingId;
            }

            id = R.id.share;
            TextView share = ViewBindings.findChildViewById(rootView, id);
            if (share == null) {
                break missingId;
            }

            id = R.id.thumb_up;
            TextView thumbUp = ViewBindings.findChildViewById(rootView, id);
            if (thumbUp == null) {
                break missingId;
            }

            // Example: if bubble through thumb_up are all found and this lookup returns null, `id`
            // keeps this title id, `vip` is never searched, and the message names the title id.
            id = com.kwad.sdk.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.vip;
            TextView vip = ViewBindings.findChildViewById(rootView, id);
            if (vip == null) {
                break missingId;
            }

            // The root is cast to `ConstraintLayout`, so a layout whose top element has another
            // type fails here with a ClassCastException.
            return new ActivityDramaDetailBinding((ConstraintLayout) rootView, bubble, choose,
                    container, desc, follow, play, share, thumbUp, title, vip);
        }
        // `id` always holds the constant of the lookup that failed, because each lookup assigns it
        // just before searching.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
