package com.tools.app.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tools.app.base.R;

/**
 * Holds the views of R.layout.dialog_tip.
 */
public final class DialogTipBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnDialogClose;

    @NonNull
    public final TextView tvDialogBtnLeft;

    @NonNull
    public final TextView tvDialogBtnRight;

    @NonNull
    public final TextView tvDialogBtnOne;

    @NonNull
    public final TextView tvDialogTitle;

    @NonNull
    public final TextView tvDialogContent;

    private DialogTipBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDialogClose,
            @NonNull TextView tvDialogBtnLeft,
            @NonNull TextView tvDialogBtnRight,
            @NonNull TextView tvDialogBtnOne,
            @NonNull TextView tvDialogTitle,
            @NonNull TextView tvDialogContent) {
        this.rootView = rootView;
        this.btnDialogClose = btnDialogClose;
        this.tvDialogBtnLeft = tvDialogBtnLeft;
        this.tvDialogBtnRight = tvDialogBtnRight;
        this.tvDialogBtnOne = tvDialogBtnOne;
        this.tvDialogTitle = tvDialogTitle;
        this.tvDialogContent = tvDialogContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTipBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_dialog_close;
            TextView btnDialogClose = ViewBindings.findChildViewById(rootView, id);
            if (btnDialogClose == null) {
                break missingId;
            }

            id = R.id.tv_dialog_btn_left;
            TextView tvDialogBtnLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogBtnLeft == null) {
                break missingId;
            }

            id = R.id.tv_dialog_btn_right;
            TextView tvDialogBtnRight = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogBtnRight == null) {
                break missingId;
            }

            id = R.id.tv_dialog_btn_one;
            TextView tvDialogBtnOne = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogBtnOne == null) {
                break missingId;
            }

            id = R.id.tv_dialog_title;
            TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogTitle == null) {
                break missingId;
            }

            id = R.id.tv_dialog_content;
            TextView tvDialogContent = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogContent == null) {
                break missingId;
            }

            return new DialogTipBinding((LinearLayout) rootView, btnDialogClose, tvDialogBtnLeft, tvDialogBtnRight, tvDialogBtnOne, tvDialogTitle, tvDialogContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
