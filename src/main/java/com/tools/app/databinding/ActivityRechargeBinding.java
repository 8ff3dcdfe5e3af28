/*
 * Binds R.layout.activity_recharge to eighteen typed child views. These are two list views with
 * their titles, a pay button and its badge, a checkbox, a title bar, a tip title with six tip
 * labels, a pay-type title and two further text views. `inflate` creates the tree and then calls
 * `bind`, which resolves the ids one after another in a fixed order. Any id that cannot be found
 * ends the lookups with a NullPointerException carrying that id's resource name. Callers therefore
 * receive either a fully populated binding or an exception, never a binding with a null field.
 */
package com.tools.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.jzdj.orange.video.R;
import com.tools.app.view.TitleBar;

/**
 * All eighteen view fields and the root are public or private final references into a single
 * inflated tree; they are set once in the constructor and cannot be swapped later.
 */
public final class ActivityRechargeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView alipay;

    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final RecyclerView coinRecycler;

    @NonNull
    public final TextView coinTitle;

    @NonNull
    public final MaterialButton payBtn;

    @NonNull
    public final TextView payBtnBadge;

    @NonNull
    public final TextView payTypeTitle;

    @NonNull
    public final TextView tip1;

    @NonNull
    public final TextView tip2;

    @NonNull
    public final TextView tip3;

    @NonNull
    public final TextView tip4;

    @NonNull
    public final TextView tip5;

    @NonNull
    public final TextView tip6;

    @NonNull
    public final TextView tipTitle;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final RecyclerView vipRecycler;

    @NonNull
    public final TextView vipTitle;

    @NonNull
    public final TextView wechat;

    /**
     * Only `bind` calls this constructor, and it passes the views in the same order as its
     * lookups. Adding a view means adding a parameter here, an assignment below, a lookup in
     * `bind` and an argument in its final `new` call.
     */
    private ActivityRechargeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView alipay,
                                    @NonNull CheckBox checkbox, @NonNull RecyclerView coinRecycler,
                                    @NonNull TextView coinTitle, @NonNull MaterialButton payBtn,
                                    @NonNull TextView payBtnBadge, @NonNull TextView payTypeTitle,
                                    @NonNull TextView tip1, @NonNull TextView tip2,
                                    @NonNull TextView tip3, @NonNull TextView tip4,
                                    @NonNull TextView tip5, @NonNull TextView tip6,
                                    @NonNull TextView tipTitle, @NonNull TitleBar titleBar,
                                    @NonNull RecyclerView vipRecycler, @NonNull TextView vipTitle,
                                    @NonNull TextView wechat) {
        this.rootView = rootView;
        this.alipay = alipay;
        this.checkbox = checkbox;
        this.coinRecycler = coinRecycler;
        this.coinTitle = coinTitle;
        this.payBtn = payBtn;
        this.payBtnBadge = payBtnBadge;
        this.payTypeTitle = payTypeTitle;
        this.tip1 = tip1;
        this.tip2 = tip2;
        this.tip3 = tip3;
        this.tip4 = tip4;
        this.tip5 = tip5;
        this.tip6 = tip6;
        this.tipTitle = tipTitle;
        this.titleBar = titleBar;
        this.vipRecycler = vipRecycler;
        this.vipTitle = vipTitle;
        this.wechat = wechat;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout parameters, because the inflater is told not to
        // attach. When attachToParent is true the parent must be non-null, since `addView` is
        // called on it directly.
        View root = inflater.inflate(R.layout.activity_recharge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRechargeBinding bind(@NonNull View rootView) {
        // Each step records the id being looked up so a missing view can be named in the error.
        int id;
        // The labeled block turns any failed lookup into a single jump to the error code below.
        // The return at the end runs only after all eighteen lookups have succeeded.
        missingId: {
            id = R.id.alipay;
            TextView alipay = ViewBindings.findChildViewById(rootView, id);
            if (alipay == null) {
                break missingId;
            }

            // The checkbox id comes from another package's R class, as does the title-bar id
            // further down, yet both are searched for in this layout's own tree.
            id = com.kwad.sdk.R.id.checkbox;
            CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }

            id = R.id.coin_recycler;
            RecyclerView coinRecycler = ViewBindings.findChildViewById(rootView, id);
            if (coinRecycler == null) {
                break missingId;
            }

            id = R.id.coin_title;
            TextView coinTitle = ViewBindings.findChildViewById(rootView, id);
            if (coinTitle == null) {
                break missingId;
            }

            id = R.id.pay_btn;
            MaterialButton payBtn = ViewBindings.findChildViewById(rootView, id);
            if (payBtn == null) {
                break missingId;
            }

            id = R.id.pay_btn_badge;
            TextView payBtnBadge = ViewBindings.findChildViewById(rootView, id);
            if (payBtnBadge == null) {
                break missingId;
            }

            id = R.id.pay_type_title;
            TextView payTypeTitle = ViewBindings.findChildViewById(rootView, id);
            if (payTypeTitle == null) {
                break missingId;
            }

            // Each of the six tip labels has its own required lookup. Example: if tip1 to tip3
            // resolve but tip4 does not, `id` holds `R.id.tip4`, the tip5 through `wechat` lookups
            // are skipped, and the error names tip4.
            id = R.id.tip1;
            TextView tip1 = ViewBindings.findChildViewById(rootView, id);
            if (tip1 == null) {
                break missingId;
            }

            id = R.id.tip2;
            TextView tip2 = ViewBindings.findChildViewById(rootView, id);
            if (tip2 == null) {
                break missingId;
            }

            id = R.id.tip3;
            TextView tip3 = ViewBindings.findChildViewById(rootView, id);
            if (tip3 == null) {
                break missingId;
            }

            id = R.id.tip4;
            TextView tip4 = ViewBindings.findChildViewById(rootView, id);
            if (tip4 == null) {
                break missingId;
            }

            id = R.id.tip5;
            TextView tip5 = ViewBindings.findChildViewById(rootView, id);
            if (tip5 == null) {
                break missingId;
            }

            id = R.id.tip6;
            TextView tip6 = ViewBindings.findChildViewById(rootView, id);
            if (tip6 == null) {
                break missingId;
            }

            id = R.id.tip_title;
            TextView tipTitle = ViewBindings.findChildViewById(rootView, id);
            if (tipTitle == null) {
                break missingId;
            }

            id = com.pangrowth.empay.R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // `coinRecycler` and `vipRecycler` are separate `RecyclerView` instances found by
            // distinct ids, so each list can have its own adapter.
            id = R.id.vip_recycler;
            RecyclerView vipRecycler = ViewBindings.findChildViewById(rootView, id);
            if (vipRecycler == null) {
                break missingId;
            }

            id = R.id.vip_title;
            TextView vipTitle = ViewBindings.findChildViewById(rootView, id);
            if (vipTitle == null) {
                break missingId;
            }

            id = R.id.wechat;
            TextView wechat = ViewBindings.findChildViewById(rootView, id);
            if (wechat == null) {
                break missingId;
            }

            // The root cast requires a `ConstraintLayout` at the top of the layout; another root
            // type fails here with a ClassCastException rather than the missing-view error.
            return new ActivityRechargeBinding((ConstraintLayout) rootView, alipay, checkbox,
                    coinRecycler, coinTitle, payBtn, payBtnBadge, payTypeTitle, tip1, tip2, tip3,
                    tip4, tip5, tip6, tipTitle, titleBar, vipRecycler, vipTitle, wechat);
        }
        // `id` always holds the constant of the lookup that failed, because it is assigned before
        // each search and not changed after a break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
