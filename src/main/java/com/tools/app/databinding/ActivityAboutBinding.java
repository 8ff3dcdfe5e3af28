/*
 * Binds the about-screen layout to typed view references. `inflate` builds the view tree from
 * R.layout.activity_about and passes it to `bind`, which looks up nine required child views by id
 * and wraps them in an immutable holder. The one-argument `inflate` delegates to the
 * three-argument form with no parent, and `bind` can also be called directly on a tree inflated
 * elsewhere. Both paths throw a NullPointerException naming the first absent id, so a caller never
 * gets a binding with a null field.
 */
package com.tools.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.jzdj.orange.video.R;
import com.tools.app.view.TitleBar;

/**
 * Every field is final and assigned once, so a binding stays tied to the single tree it was built
 * from; a fresh tree needs a fresh `inflate` or `bind` call.
 */
public final class ActivityAboutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView appName;

    @NonNull
    public final TextView appVersion;

    @NonNull
    public final TextView copyright;

    @NonNull
    public final TextView hotline;

    @NonNull
    public final TextView license;

    @NonNull
    public final ShapeableImageView logo;

    @NonNull
    public final TextView privacy;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView userAgreement;

    private ActivityAboutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appName,
                                 @NonNull TextView appVersion, @NonNull TextView copyright, @NonNull TextView hotline,
                                 @NonNull TextView license, @NonNull ShapeableImageView logo, @NonNull TextView privacy,
                                 @NonNull TitleBar titleBar, @NonNull TextView userAgreement) {
        this.rootView = rootView;
        this.appName = appName;
        this.appVersion = appVersion;
        this.copyright = copyright;
        this.hotline = hotline;
        this.license = license;
        this.logo = logo;
        this.privacy = privacy;
        this.titleBar = titleBar;
        this.userAgreement = userAgreement;
    }

    /**
     * Narrows the `View` returned by `ViewBinding.getRoot` to `ConstraintLayout`, matching the
     * cast made in `bind`.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can create layout parameters for the root,
        // while false stops the inflater from attaching it. Attaching then happens below only on
        // request, and a true flag with a null parent fails at `addView`.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAboutBinding bind(@NonNull View rootView) {
        // Each step records the id being looked up so a missing view can be named in the error.
        int id;
        // Any failed lookup leaves this labeled block early and falls through to the error code
        // below it. The return at its end is reached only when all nine lookups succeed.
        missingId: {
            id = R.id.app_name;
            TextView appName = ViewBindings.findChildViewById(rootView, id);
            if (appName == null) {
                break missingId;
            }

            id = R.id.app_version;
            TextView appVersion = ViewBindings.findChildViewById(rootView, id);
            if (appVersion == null) {
                break missingId;
            }

            id = R.id.copyright;
            TextView copyright = ViewBindings.findChildViewById(rootView, id);
            if (copyright == null) {
                break missingId;
            }

            id = R.id.hotline;
            TextView hotline = ViewBindings.findChildViewById(rootView, id);
            if (hotline == null) {
                break missingId;
            }

            id = R.id.license;
            TextView license = ViewBindings.findChildViewById(rootView, id);
            if (license == null) {
                break missingId;
            }

            id = R.id.logo;
            ShapeableImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.privacy;
            TextView privacy = ViewBindings.findChildViewById(rootView, id);
            if (privacy == null) {
                break missingId;
            }

            // This id constant is read from another package's R class rather than the app's own,
            // but it is matched against this tree the same way as the rest.
            id = com.pangrowth.empay.R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.user_agreement;
            TextView userAgreement = ViewBindings.findChildViewById(rootView, id);
            if (userAgreement == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a `ConstraintLayout`; any other
            // root type fails here with a ClassCastException instead of the missing-view error.
            return new ActivityAboutBinding((ConstraintLayout) rootView, appName, appVersion,
                    copyright, hotline, license, logo, privacy, titleBar, userAgreement);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
