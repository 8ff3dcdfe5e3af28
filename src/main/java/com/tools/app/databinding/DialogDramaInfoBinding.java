/*
 * Exposes the nine views of the drama info dialog layout as typed fields on one binding. inflate
 * builds the tree and passes its root to bind, which must find every child ID in a fixed order;
 * the first missing one aborts with an exception, so a partial binding is never returned. The
 * fields are final and tied to that one tree, so re-inflating means building a new binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jzdj.orange.video.R;

/**
 * Holds the views of R.layout.dialog_drama_info.
 */
public final class DialogDramaInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed TextView: the view with ID close in this layout must be a text view, while the same ID
     * is an ImageView in dialog_choose and others, so the cast in bind depends on each layout
     * separately.
     */
    @NonNull
    public final TextView close;

    @NonNull
    public final ImageView cover;

    @NonNull
    public final TextView delete;

    @NonNull
    public final TextView desc;

    @NonNull
    public final TextView play;

    @NonNull
    public final TextView scriptAuthor;

    @NonNull
    public final TextView scriptName;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView total;

    /**
     * Only bind calls this, once all nine views are found; the argument order follows the field
     * order.
     */
    private DialogDramaInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView close, @NonNull ImageView cover, @NonNull TextView delete, @NonNull TextView desc, @NonNull TextView play, @NonNull TextView scriptAuthor, @NonNull TextView scriptName, @NonNull TextView title, @NonNull TextView total) {
        this.rootView = rootView;
        this.close = close;
        this.cover = cover;
        this.delete = delete;
        this.desc = desc;
        this.play = play;
        this.scriptAuthor = scriptAuthor;
        this.scriptName = scriptName;
        this.title = title;
        this.total = total;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDramaInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDramaInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated detached; addView below attaches it only when attachToParent is
        // true, so a null parent works only with false.
        View root = inflater.inflate(R.layout.dialog_drama_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDramaInfoBinding bind(@NonNull View rootView) {
        int id;
        // Nine lookups run in order from close to total, each setting id first, so a break reports
        // the view that failed. With only script_name absent, the error names script_name after
        // six successful lookups, and title and total are never searched.
        missingId: {
            id = R.id.close;
            TextView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.cover;
            ImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.delete;
            TextView delete = ViewBindings.findChildViewById(rootView, id);
            if (delete == null) {
                break missingId;
            }

            id = R.id.desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.play;
            TextView play = ViewBindings.findChildViewById(rootView, id);
            if (play == null) {
                break missingId;
            }

            id = R.id.script_author;
            TextView scriptAuthor = ViewBindings.findChildViewById(rootView, id);
            if (scriptAuthor == null) {
                break missingId;
            }

            id = R.id.script_name;
            TextView scriptName = ViewBindings.findChildViewById(rootView, id);
            if (scriptName == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.total;
            TextView total = ViewBindings.findChildViewById(rootView, id);
            if (total == null) {
                break missingId;
            }

            return new DialogDramaInfoBinding((ConstraintLayout) rootView, close, cover, delete, desc, play, scriptAuthor, scriptName, title, total);
        }
        // Turns the numeric ID into a readable resource name, so the exception says which view the
        // layout lacks rather than giving a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
