/*
 * Binds one payment-method row of the cashier list. It differs from ExtendedPaymentViewHolder in a
 * few ways. Enabled state comes from PaymentMethods.isCardSelectable, and a voucher label replaces
 * the subtitle. Taps reach the card action listener only for quickpay and addspecificcard. bind
 * sets the texts first, then the voucher, checked state and enabled state, then per-type control
 * visibility. Last, the add-card types swap their arrow for a spinner while isShowLoading is set.
 * The icon views are exposed to subclasses such as AddCardViewHolder.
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

open class PaymentMethodViewHolder(itemView: View) : BasePaymentMethodViewHolder(itemView) {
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
        PayItemViews.setIconSize(iconLayout, icon, iconUnableMask, DouyinUtils.dp2px(context, 24f))
        loadIcon(item)
        // Icon margins are delegated to PayItemViews, which picks them from the item.
        PayItemViews.updateMargins(context, item, iconLayout)
        val hasPaymentMsg = PayItemViews.bindTextWithLimit(
            context, title, recommendIcon,
            item.title, item.mark,
            120f,
            item.paymentType == "quickpay",
        )

        PayItemViews.bindText(context, recommendIcon, item.mark)

        // Example: if dp2px gives 288px for 96dp, a 1080px-wide screen leaves 792px for the
        // subtitle.
        val maxTextWidth = DouyinUtils.getScreenWidth(context) - DouyinUtils.dp2px(context, 96f)
        val paymentMsg = if (hasPaymentMsg) {
            // This reads index 1 of the title split by the pattern without dropping trailing
            // empties. So hasPaymentMsg being true must mean the split yields at least two pieces.
            Regex("").split(item.title.orEmpty(), 0)[1]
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
            PaymentMethods.isRecentCard(item.card_no),
            paymentMsg
        )
        // Runs after bindSubtitleText, so a voucher label can override what that call showed.
        bindVoucher(item)
        checkbox.setChecked(item.isChecked)
        // The spinner is reset to hidden on every bind. Only the add-card branch at the end of
        // bind shows it again.
        loading.visibility = View.GONE

        applyEnabledState(item, hasPaymentMsg)
        updateCheckboxVisibility(item)
        // This runs after updateCheckboxVisibility has made the arrow visible for add-card types.
        // With isShowLoading set, it swaps that arrow for the spinner.
        when (item.paymentType) {
            "addnormalcard", "addspecificcard" -> {
                if (item.isShowLoading) {
                    arrow.visibility = View.GONE
                    loading.visibility = View.VISIBLE
                } else {
                    arrow.visibility = View.VISIBLE
                    loading.visibility = View.GONE
                }
            }
            else -> {}
        }
    }

    private fun bindVoucher(item: PaymentMethodInfo?) {
        if (item == null) {
            return
        }
        // With no voucher label, only the subtitle icon is hidden and the subtitle stays as bound.
        // With a label, the subtitle is hidden and the label takes the icon slot.
        if (TextUtils.isEmpty(item.voucher_info.vouchers_label)) {
            subTitleIcon.visibility = View.GONE
        } else {
            subTitle.visibility = View.GONE
            subTitleIcon.visibility = View.VISIBLE
            subTitleIcon.text = item.voucher_info.vouchers_label
        }
    }

    /**
     * Unlike the enabled path, the disabled path leaves the checked state that bind set earlier.
     * The subtitle color falls back to gray 153 when the theme color is missing or
     * Color.parseColor rejects it.
     */
    private fun applyEnabledState(item: PaymentMethodInfo, hasPaymentMsg: Boolean) {
        val isEnabled = isCardUsable(item)
        CashDeskStyleHelper.applyTextVisibility(recommendIcon, context, isEnabled, 5)
        CashDeskStyleHelper.applyTextVisibility(subTitleIcon, context, isEnabled, 5)
        if (isEnabled) {
            val primaryTextColor = context.resources.getColor(R.color.cj_pay_color_black_34)
            title.setTextColor(primaryTextColor)
            try {
                if (PayTypeCache.checkoutResponseBean?.data?.cashdesk_show_conf == null || TextUtils.isEmpty(
                        PayTypeCache.checkoutResponseBean.data.cashdesk_show_conf!!.theme.pay_type_msg_color
                    )
                ) {
                    val subTitleColor = if (hasPaymentMsg) {
                        primaryTextColor
                    } else {
                        context.resources.getColor(R.color.cj_pay_color_gray_153)
                    }
                    subTitle.setTextColor(subTitleColor)
                } else {
                    val subTitleColor = if (hasPaymentMsg) {
                        primaryTextColor
                    } else {
                        Color.parseColor(PayTypeCache.checkoutResponseBean.data.cashdesk_show_conf!!.theme.pay_type_msg_color)
                    }
                    subTitle.setTextColor(subTitleColor)
                }
            } catch (unused: Exception) {
                val subTitleColor = if (hasPaymentMsg) {
                    primaryTextColor
                } else {
                    context.resources.getColor(R.color.cj_pay_color_gray_153)
                }
                subTitle.setTextColor(subTitleColor)
            }
            checkbox.setEnabled(true)
            itemView.setOnClickListener(createClickListener(item))
            checkbox.setOnClickListener(createClickListener(item))
            // Returns early so the enabled row keeps its listeners and colors, and the disabled
            // styling below is skipped.
            return
        }
        title.setTextColor(context.resources.getColor(R.color.cj_pay_color_gray_202))
        subTitle.setTextColor(context.resources.getColor(R.color.cj_pay_color_gray_202))
        checkbox.setEnabled(false)
        itemView.setOnClickListener(null)
        checkbox.setOnClickListener(null)
    }

    /**
     * Quickpay shows the checkbox only when the item is checked and is not a recent card. Add-card
     * types show the arrow. Any other type shows the checkbox. The divider always gets a 16dp left
     * inset.
     */
    private fun updateCheckboxVisibility(item: PaymentMethodInfo) {
        when (item.paymentType) {
            "quickpay" -> {
                if (item.isChecked && !PaymentMethods.isRecentCard(item.card_no)) {
                    arrow.visibility = View.GONE
                    checkbox.setVisibility(View.VISIBLE)
                } else {
                    arrow.visibility = View.GONE
                    checkbox.setVisibility(View.GONE)
                }
            }
            "addnormalcard", "addspecificcard" -> {
                arrow.visibility = View.VISIBLE
                checkbox.setVisibility(View.GONE)
            }
            else -> {
                arrow.visibility = View.GONE
                checkbox.setVisibility(View.VISIBLE)
            }
        }
        val bottomDividerLayoutParams = bottomDivider.layoutParams as RelativeLayout.LayoutParams
        bottomDividerLayoutParams.setMargins(DouyinUtils.dp2px(context, 16f), 0, 0, 0)
    }

    protected fun isCardUsable(info: PaymentMethodInfo): Boolean {
        return PaymentMethods.isCardSelectable(info)
    }

    open fun loadIcon(info: PaymentMethodInfo) {
        PayItemViews.bindIcon(
            icon, iconUnableMask,
            info.icon_url,
            isCardUsable(info)
        )
    }

    /**
     * Taps on other payment types, such as balance, do nothing here. Subclasses override this to
     * route them differently.
     */
    open fun createClickListener(info: PaymentMethodInfo): View.OnClickListener {
        return object : View.OnClickListener {
            override fun onClick(view: View) {
                if ("quickpay" == info.paymentType) {
                    getCardActionListener()?.onItemClick(info)
                } else if ("addspecificcard" == info.paymentType) {
                    getCardActionListener()?.onItemClick(info)
                }
            }
        }
    }

    /**
     * These accessors let subclasses reach the private icon views, for example to draw a fixed
     * icon in loadIcon.
     */
    protected val iconView: ImageView
        get() = icon

    protected val iconMaskView: ImageView
        get() = iconUnableMask
}
