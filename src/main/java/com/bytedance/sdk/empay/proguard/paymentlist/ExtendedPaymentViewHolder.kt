/*
 * Binds one payment-method row of the cashier list: the icon, a title with a mark badge, the
 * subtitle, the enabled styling, and a trailing arrow, checkbox or spinner chosen by payment type.
 * bind runs the steps in a fixed order: icon and margins, then texts, then enabled state, then
 * arrow and checkbox. The loading swap comes last because it reads the arrow visibility that the
 * step before it set. A row is enabled when its card is available or inactive and is not a recent
 * card. Text colors come from open getters, so subclasses can restyle them.
 */
package com.bytedance.sdk.empay.proguard.paymentlist

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.android.ttcjpaysdk.base.theme.widget.CJPayCircleCheckBox
import com.android.ttcjpaysdk.integrated.counter.data.PaymentMethodInfo
import com.bytedance.sdk.empay.proguard.animation.DouyinUtils
import com.pangrowth.empay.R
import counter.ui.CashDeskStyleHelper
import app.voucher.PayItemViews
import app.voucher.PaymentMethods
import paytype.PayTypeCache

open class ExtendedPaymentViewHolder(itemView: View) : BasePaymentMethodViewHolder(itemView) {
    private val context: Context = itemView.context
    private val iconLayout: FrameLayout = itemView.findViewById(R.id.cj_pay_payment_method_icon_layout)
    private val icon: ImageView = itemView.findViewById(R.id.cj_pay_payment_method_icon)
    private val iconUnableMask: ImageView = itemView.findViewById(R.id.cj_pay_payment_method_icon_unable_mask)
    private val contentLayout: LinearLayout = itemView.findViewById(R.id.cj_pay_payment_method_content_layout)
    private val title: TextView = itemView.findViewById(R.id.cj_pay_payment_method_title)
    private val recommendIcon: TextView = itemView.findViewById(R.id.cj_pay_payment_method_recommend_icon)
    private val subTitle: TextView = itemView.findViewById(R.id.cj_pay_payment_method_sub_title)
    private val subTitleIcon: TextView = itemView.findViewById(R.id.cj_pay_payment_method_sub_title_icon)
    private val arrow: ImageView = itemView.findViewById(R.id.cj_pay_payment_method_arrow)
    private val loading: ProgressBar = itemView.findViewById(R.id.cj_pay_payment_method_loading)
    private val checkbox: CJPayCircleCheckBox = itemView.findViewById(R.id.cj_pay_payment_method_checkbox)
    private val bottomDivider: View = itemView.findViewById(R.id.cj_pay_bottom_divider)

    override fun bind(item: PaymentMethodInfo) {
        super.bind(item)
        // The icon box is sized to 24dp before loadIcon runs, so an overriding loadIcon draws into
        // views that are already resized.
        PayItemViews.setIconSize(iconLayout, icon, iconUnableMask, DouyinUtils.dp2px(context, 24f))
        loadIcon(item)
        // Margins are 16dp on every side when either text line is empty. That is the case when the
        // title and mark are both empty, or the subtitle and its icon are both empty. Example: a
        // title with no sub_title and no sub_title_icon takes the first branch. The casts require
        // the icon layout to sit in a RelativeLayout.
        if ((TextUtils.isEmpty(item.title) && TextUtils.isEmpty(item.mark)) ||
            (TextUtils.isEmpty(item.sub_title) && TextUtils.isEmpty(item.sub_title_icon))
        ) {
            val iconLayoutParams = iconLayout.layoutParams as RelativeLayout.LayoutParams
            iconLayoutParams.setMargins(
                DouyinUtils.dp2px(context, 16f),
                DouyinUtils.dp2px(context, 16f),
                DouyinUtils.dp2px(context, 16f),
                DouyinUtils.dp2px(context, 16f)
            )
        } else {
            val iconLayoutParams = iconLayout.layoutParams as RelativeLayout.LayoutParams
            iconLayoutParams.setMargins(
                DouyinUtils.dp2px(context, 16f),
                DouyinUtils.dp2px(context, 18f),
                DouyinUtils.dp2px(context, 16f),
                DouyinUtils.dp2px(context, 18f)
            )
        }
        // The returned flag is reused twice: to pull the payment message out of the title below,
        // and to pick the subtitle color in applyEnabledState.
        val hasPaymentMsg = PayItemViews.bindTextWithLimit(
            context,
            title, recommendIcon,
            item.title, item.mark, 120f,
            item.paymentType == "quickpay"
        )
        // This mark text in the badge is replaced later if the method is a signed withholding.
        PayItemViews.bindText(context, recommendIcon, item.mark)

        // Example: if dp2px gives 324px for 108dp, a 1080px-wide screen leaves 756px for the
        // subtitle.
        val maxTextWidth = DouyinUtils.getScreenWidth(context) - DouyinUtils.dp2px(context, 108f)
        // This takes index 1 of the title split by the pattern, after trailing empty pieces are
        // dropped. So the title must yield at least two pieces whenever hasPaymentMsg is true.
        val paymentMsg = if (hasPaymentMsg) {
            Regex("").split(item.title.orEmpty(), 0)
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()[1]
        } else {
            null
        }
        PayItemViews.bindSubtitleText(
            context,
            subTitle,
            subTitleIcon,
            item.sub_title_icon,
            item.sub_title,
            maxTextWidth,
            isRecentCard(item.card_no),
            paymentMsg
        )

        // The enabled state is applied before updateArrowAndCheckbox. This way a disabled quickpay
        // row is first unchecked and then has its checkbox hidden or shown by payment type.
        applyEnabledState(item, hasPaymentMsg)
        updateArrowAndCheckbox(item)

        bottomDivider.visibility = View.VISIBLE

        // This must follow updateArrowAndCheckbox, because updateLoading only swaps in the spinner
        // where that step left the arrow visible.
        updateLoading(item.isLoading)

        // Signed withholding runs last so that it overrides the mark badge with the signed label
        // and restyles it. It also marks the checkbox as signed. Taps on such rows are dropped by
        // createClickListener.
        if (item.is_sign_withholding) {
            PayItemViews.bindText(
                context,
                recommendIcon,
                context.resources.getString(R.string.cj_pay_counter_outer_pay_signed)
            )
            CashDeskStyleHelper.applyText(
                recommendIcon,
                context,
                "",
                "",
                "",
                2f
            )
            checkbox.markAsSigned()
        }
    }

    // Swaps the arrow for the progress bar while loading, only when the arrow is shown; without
    // the arrow the progress bar is hidden.
    private fun updateLoading(isLoading: Boolean) {
        if (arrow.visibility == View.VISIBLE) {
            if (isLoading) {
                arrow.visibility = View.GONE
                loading.visibility = View.VISIBLE
            } else {
                arrow.visibility = View.VISIBLE
                loading.visibility = View.GONE
            }
        } else {
            loading.visibility = View.GONE
        }
    }

    /**
     * Styles and wires the row for the result of isAvailable. The badge and subtitle icon get
     * their visibility from CashDeskStyleHelper using that same flag.
     */
    private fun applyEnabledState(item: PaymentMethodInfo, hasPaymentMsg: Boolean) {
        val isEnabled = isAvailable(item)
        CashDeskStyleHelper.applyTextVisibility(recommendIcon, context, isEnabled, 5)
        CashDeskStyleHelper.applyTextVisibility(subTitleIcon, context, isEnabled, 5)

        if (isEnabled) {
            title.setTextColor(primaryTextColor)
            try {
                // The subtitle takes the primary color when a payment message is shown. Otherwise
                // it takes the theme's pay_type_msg_color, or secondary gray when no theme color
                // is set. A color string that Color.parseColor rejects ends in the catch and also
                // gets secondary gray.
                if (PayTypeCache.checkoutResponseBean?.data?.cashdesk_show_conf == null || TextUtils.isEmpty(PayTypeCache.checkoutResponseBean.data.cashdesk_show_conf!!.theme.pay_type_msg_color)) {
                    subTitle.setTextColor(if (hasPaymentMsg) primaryTextColor else secondaryTextColor)
                } else {
                    subTitle.setTextColor(if (hasPaymentMsg) primaryTextColor else Color.parseColor(PayTypeCache.checkoutResponseBean.data.cashdesk_show_conf!!.theme.pay_type_msg_color))
                }
            } catch (e: Exception) {
                subTitle.setTextColor(if (hasPaymentMsg) primaryTextColor else secondaryTextColor)
            }
            checkbox.setEnabled(true)
            // The item view and the checkbox each get a new listener on every bind, so a rebound
            // row reports the item from its latest bind.
            itemView.setOnClickListener(createClickListener(item))
            checkbox.setOnClickListener(createClickListener(item))
            checkbox.setWithCircleWhenUnchecked(true)
            checkbox.setChecked(item.isChecked)
        } else {
            // Disabled rows drop both listeners and force the checkbox unchecked. This keeps a
            // listener or check mark from an earlier enabled bind from lingering on the reused
            // views.
            title.setTextColor(disabledTextColor)
            subTitle.setTextColor(disabledTextColor)
            checkbox.setEnabled(false)
            itemView.setOnClickListener(null)
            checkbox.setOnClickListener(null)
            checkbox.setWithCircleWhenUnchecked(false)
            checkbox.setChecked(false)
        }
    }

    /**
     * Picks the trailing control by payment type. Balance shows the checkbox only when the card is
     * available. qrcode always shows the arrow. Unknown types show the checkbox.
     */
    private fun updateArrowAndCheckbox(item: PaymentMethodInfo) {
        when (item.paymentType) {
            "balance" -> {
                arrow.visibility = View.GONE
                if (item.isCardAvailable()) {
                    checkbox.setVisibility(View.VISIBLE)
                } else {
                    checkbox.setVisibility(View.GONE)
                }
            }
            "quickpay" -> {
                // An inactive quickpay card shows the arrow. An available card that is not recent
                // shows the checkbox. Every other quickpay card shows neither control.
                if (item.isCardInactive) {
                    arrow.visibility = View.VISIBLE
                    checkbox.setVisibility(View.GONE)
                } else if (item.isCardAvailable() && !isRecentCard(item.card_no)) {
                    arrow.visibility = View.GONE
                    checkbox.setVisibility(View.VISIBLE)
                } else {
                    arrow.visibility = View.GONE
                    checkbox.setVisibility(View.GONE)
                }
            }
            "qrcode" -> {
                arrow.visibility = View.VISIBLE
                checkbox.setVisibility(View.GONE)
            }
            else -> {
                arrow.visibility = View.GONE
                checkbox.setVisibility(View.VISIBLE)
            }
        }
        // Every type gets the same 16dp left inset on the divider. This cast also assumes a
        // RelativeLayout parent.
        val bottomDividerLayoutParams = bottomDivider.layoutParams as RelativeLayout.LayoutParams
        bottomDividerLayoutParams.setMargins(DouyinUtils.dp2px(context, 16f), 0, 0, 0)
    }

    /**
     * Examples: an inactive card that is not recent gives true. An available card that
     * PaymentMethods reports as recent gives false, as does a card that is neither available nor
     * inactive.
     */
    protected fun isAvailable(info: PaymentMethodInfo): Boolean {
        return (info.isCardAvailable() || info.isCardInactive) && !isRecentCard(info.card_no)
    }

    private fun isRecentCard(cardNo: String?): Boolean {
        return PaymentMethods.isRecentCard(cardNo)
    }

    /**
     * The unable mask follows isAvailable, so icon dimming matches the text and checkbox state.
     * Subclasses may replace the icon entirely.
     */
    open fun loadIcon(info: PaymentMethodInfo) {
        PayItemViews.bindIcon(icon, iconUnableMask, info.icon_url, isAvailable(info))
    }

    /**
     * Each of these getters reads the color resource again on every access. They are read only on
     * the enabled path for titles and subtitles.
     */
    open val primaryTextColor: Int
        get() = context.getResources().getColor(R.color.cj_pay_color_black_34)

    protected open fun createClickListener(info: PaymentMethodInfo): View.OnClickListener {
        return object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Signed withholding rows ignore taps even when enabled. Every other row is
                // reported through onItemSelected, if a pay action listener is set.
                if (info.is_sign_withholding) {
                    return
                }
                getPayActionListener()?.onItemSelected(info)
            }
        }
    }

    open val secondaryTextColor: Int
        get() = context.getResources().getColor(R.color.cj_pay_color_gray_153)

    open val disabledTextColor: Int
        get() = context.getResources().getColor(R.color.cj_pay_color_gray_202)
}
