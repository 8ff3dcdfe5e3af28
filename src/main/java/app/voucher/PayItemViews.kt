/*
 * Static helpers that bind payment-method data into the views of a pay item row. Text and image
 * helpers pass straight to ViewStyles and do nothing when a required view is null. The margin and
 * icon-size helpers edit the existing layout params in place. The two text binders decide which of
 * a title and a subtitle TextView is shown, how wide it may grow and where it is truncated.
 * bindSubtitleText chooses its text from four sources in a fixed order.
 */
package app.voucher

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.pay2.ViewStyles
import com.android.ttcjpaysdk.integrated.counter.data.PaymentMethodInfo
import com.bytedance.sdk.empay.proguard.animation.DouyinUtils
import com.pangrowth.empay.R

class PayItemViews {

    companion object ViewBinder {
        fun bindText(context: Context, view: TextView?, text: String?) {
            // A null view returns before ViewStyles is called, so nothing is bound.
            ViewStyles.setEllipsizedText(context, view ?: return, text)
        }

        fun updateMargins(context: Context?, paymentMethodInfo: PaymentMethodInfo, viewGroup: ViewGroup) {
            // The cast throws ClassCastException unless the group's layout params are
            // RelativeLayout.LayoutParams.
            val layoutParams = viewGroup.layoutParams as RelativeLayout.LayoutParams
            // && binds tighter than ||, so this reads as (no title and no mark) or (no subtitle
            // and no subtitle icon). For example, a title with an empty subtitle and no icon gets
            // 16dp on every side; only rows with both text lines get 18dp top and bottom.
            if (TextUtils.isEmpty(paymentMethodInfo.title) && TextUtils.isEmpty(paymentMethodInfo.mark) || TextUtils.isEmpty(paymentMethodInfo.sub_title) && TextUtils.isEmpty(paymentMethodInfo.sub_title_icon)) {
                layoutParams.setMargins(DouyinUtils.dp2px(context, 16.0f), DouyinUtils.dp2px(context, 16.0f), DouyinUtils.dp2px(context, 16.0f), DouyinUtils.dp2px(context, 16.0f))
            } else {
                layoutParams.setMargins(DouyinUtils.dp2px(context, 16.0f), DouyinUtils.dp2px(context, 18.0f), DouyinUtils.dp2px(context, 16.0f), DouyinUtils.dp2px(context, 18.0f))
            }
        }

        fun setIconSize(iconLayout: ViewGroup, icon: View, iconMask: View, defaultIconWidth: Int) {
            // A zero or negative width leaves all three views at their current size.
            if (defaultIconWidth <= 0) {
                return
            }
            // The layout, the icon and its mask all become the same square, so the mask stays
            // aligned over the icon.
            iconLayout.layoutParams.height = defaultIconWidth
            iconLayout.layoutParams.width = defaultIconWidth
            icon.layoutParams.height = defaultIconWidth
            icon.layoutParams.width = defaultIconWidth
            iconMask.layoutParams.height = defaultIconWidth
            iconMask.layoutParams.width = defaultIconWidth
        }

        fun bindIcon(iconView: ImageView?, subIconView: ImageView?, iconUrl: String?, hideSecondaryOnSuccess: Boolean) {
            // If either image view is null the load is skipped entirely.
            ViewStyles.loadImageInto(iconView ?: return, subIconView ?: return, iconUrl, hideSecondaryOnSuccess)
        }

        fun bindImage(url: String, imageView: ImageView?, placeholderImage: ImageView, hideSecondaryOnSuccess: Boolean) {
            ViewStyles.loadImage(url, imageView ?: return, placeholderImage, hideSecondaryOnSuccess)
        }

        /**
         * The result is false on every path; only the title view is changed, and the subtitle view
         * is used just to measure text.
         */
        fun bindTextWithLimit(context: Context, titleView: TextView, subTitleView: TextView, titleText: String?, subTitleText: String, margin: Float, isAliasLabel: Boolean): Boolean {
            if (!TextUtils.isEmpty(titleText)) {
                var subtitleWidth = 0
                if (!TextUtils.isEmpty(subTitleText)) {
                    // The subtitle is measured with its own view's paint and capped at the 120dp
                    // value, then an 8dp gap is added. If dp2px gives 240 for 120dp, a 300 px
                    // measurement becomes 240 plus the 8dp value.
                    subtitleWidth = subTitleView.paint.measureText(subTitleText).toInt()
                    if (subtitleWidth > DouyinUtils.dp2px(context, 120.0f)) {
                        subtitleWidth = DouyinUtils.dp2px(context, 120.0f)
                    }
                    subtitleWidth += DouyinUtils.dp2px(context, 8.0f)
                }
                titleView.text = titleText
                titleView.visibility = View.VISIBLE
                // The title gets the screen width minus the space reserved for the subtitle and
                // the caller's margin, converted from dp.
                val maxWidth = DouyinUtils.getScreenWidth(context) - subtitleWidth - DouyinUtils.dp2px(context, margin)
                titleView.maxWidth = maxWidth
                // Alias labels truncate in the middle, so both their start and end stay visible.
                if (isAliasLabel) {
                    titleView.ellipsize = TextUtils.TruncateAt.MIDDLE
                } else {
                    titleView.ellipsize = TextUtils.TruncateAt.END
                }
                titleView.isSingleLine = true
            } else {
                // An empty title hides the title view and leaves the subtitle view as it was.
                titleView.visibility = View.GONE
            }
            return false
        }

        fun bindSubtitleText(context: Context, titleView: TextView, subTitleView: TextView, subTitleText: String, params: String, maxWidth: Int, isCardInsufficient: Boolean, subTitle: String?): Boolean {
            // Priority runs: insufficient card, then subTitle, then subTitleText, then params.
            // Only the subTitleText branch shows subTitleView, with middle truncation; every other
            // branch writes into titleView.
            if (isCardInsufficient) {
                subTitleView.visibility = View.GONE
                titleView.visibility = View.VISIBLE
                titleView.maxWidth = maxWidth
                titleView.ellipsize = TextUtils.TruncateAt.END
                titleView.isSingleLine = true
                titleView.text = context.resources.getString(R.string.cj_pay_card_insufficient)
            } else if (!TextUtils.isEmpty(subTitle)) {
                subTitleView.visibility = View.GONE
                titleView.visibility = View.VISIBLE
                titleView.maxWidth = maxWidth
                titleView.ellipsize = TextUtils.TruncateAt.END
                titleView.isSingleLine = true
                titleView.text = subTitle
            } else if (!TextUtils.isEmpty(subTitleText)) {
                titleView.visibility = View.GONE
                subTitleView.visibility = View.VISIBLE
                subTitleView.maxWidth = maxWidth
                subTitleView.ellipsize = TextUtils.TruncateAt.MIDDLE
                subTitleView.isSingleLine = true
                subTitleView.text = subTitleText
            } else if (!TextUtils.isEmpty(params)) {
                subTitleView.visibility = View.GONE
                titleView.visibility = View.VISIBLE
                titleView.maxWidth = maxWidth
                titleView.ellipsize = TextUtils.TruncateAt.END
                titleView.isSingleLine = true
                titleView.text = params
            } else {
                titleView.visibility = View.GONE
                subTitleView.visibility = View.GONE
                // True is returned only here, when neither view is shown.
                return true
            }
            return false
        }
    }
}
