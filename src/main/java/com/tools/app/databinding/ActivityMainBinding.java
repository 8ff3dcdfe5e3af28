/*
 * Wraps R.layout.activity_main in a binding that exposes six child views: a coin label, a fragment
 * host, a tab row, a text banner, a title and a nested top layout. `inflate` creates the tree and
 * hands it to `bind`, which looks up each id in sequence. `bind` returns the binding only if every
 * lookup succeeds; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.tools.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jzdj.orange.video.R;
import com.tools.app.ui.view.TextBannerView;

/**
 * The root and the nested `topLayout` are both `ConstraintLayout` fields; the root is the inflated
 * tree itself, while `topLayout` is found by id among its descendants.
 */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView coin;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final LinearLayout tabLayout;

    @NonNull
    public final TextBannerView textBanner;

    @NonNull
    public final TextView title;

    @NonNull
    public final ConstraintLayout topLayout;

    private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull TextView coin,
                                @NonNull FragmentContainerView fragmentContainer,
                                @NonNull LinearLayout tabLayout, @NonNull TextBannerView textBanner,
                                @NonNull TextView title, @NonNull ConstraintLayout topLayout) {
        this.rootView = rootView;
        this.coin = coin;
        this.fragmentContainer = fragmentContainer;
        this.tabLayout = tabLayout;
        this.textBanner = textBanner;
        this.title = title;
        this.topLayout = topLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the inflater size the root from the parent's layout
        // parameters without adding it; a true attachToParent then requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Each step records the id being looked up so a missing view can be named in the error.
        int id;
        // Each lookup that returns null jumps past the return at the block's end to the error
        // path, so the constructor never sees a null argument.
        missingId: {
            id = R.id.coin;
            TextView coin = ViewBindings.findChildViewById(rootView, id);
            if (coin == null) {
                break missingId;
            }

            // Two of the ids (this fragment container and the title) are taken from other
            // packages' R classes; the other four come from the app's own.
            id = com.pangrowth.empay.R.id.fragment_container;
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.text_banner;
            TextBannerView textBanner = ViewBindings.findChildViewById(rootView, id);
            if (textBanner == null) {
                break missingId;
            }

            id = com.kwad.sdk.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Example: if the first five lookups succeed and this one returns null, `id` equals
            // `R.id.top_layout` and no binding is created.
            id = R.id.top_layout;
            ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            // The root cast requires the layout's top element to be a `ConstraintLayout`; any
            // other type throws a ClassCastException here.
            return new ActivityMainBinding((ConstraintLayout) rootView, coin, fragmentContainer,
                    tabLayout, textBanner, title, topLayout);
        }
        // The resource name is looked up through the root view's resources, so the message shows
        // the id's full name rather than its raw integer value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
