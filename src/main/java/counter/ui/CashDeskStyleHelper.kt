/*
 * Answers cashier display questions by reading the cashdesk_show_conf of the checkout response
 * cached in PayTypeCache, and styles TextViews through ViewStyles. Every predicate reads that
 * shared cache again on each call. Each returns false until a checkout response with data and show
 * config is cached, and it follows any later replacement. needsResultPage combines the show style
 * and the result-page style with the current pay type. The text helpers only check their inputs
 * before delegating.
 */
package counter.ui

import android.content.Context
import android.widget.TextView
import app.pay2.ViewStyles
import paytype.PayTypeCache

class CashDeskStyleHelper {
    companion object {

        fun needsResultPage(): Boolean {
            // With no current pay type, or no show config in the response, the elvis returns false
            // from the whole function before the when runs.
            return (PayTypeCache.getCurrentPayType()?.takeIf { PayTypeCache.checkoutResponseBean?.data?.cashdesk_show_conf != null }
                ?: return false).let { currentPayType ->
                when {
                    // These pay types need a result page on result style 2, 3 or 5, on show style
                    // 6, or when the remaining time is exactly 0. For example, alipay with result
                    // style 4, show style 1 and remain_time_s 0 gives true, but remain_time_s 30
                    // gives false.
                    currentPayType == "wx" || currentPayType == "alipay" || currentPayType == "dypay" ->
                        isResultPageStyle2() || isResultPageStyle3() || isResultPageStyle5() ||
                                isShowStyle6() || PayTypeCache.checkoutResponseBean?.data?.cashdesk_show_conf?.remain_time_s == 0L

                    // A qrcode payment needs a result page only on result style 2.
                    currentPayType == "qrcode" -> isResultPageStyle2()
                    else -> false
                }
            }
        }

        private fun isResultPageStyle5(): Boolean =
            PayTypeCache.checkoutResponseBean?.data?.cashdesk_show_conf?.result_page_show_style == 5

        private fun isResultPageStyle3(): Boolean =
            PayTypeCache.checkoutResponseBean?.data?.cashdesk_show_conf?.result_page_show_style == 3

        private fun isResultPageStyle2(): Boolean =
            PayTypeCache.checkoutResponseBean?.data?.cashdesk_show_conf?.result_page_show_style == 2

        fun applyText(
            textView: TextView,
            context: Context?,
            primaryText: String?,
            zhMsg: String?,
            borderColor: String?,
            textSizeSp: Float
        ) {
            // Without all three colours the view keeps the default style applyTextVisibility gave
            // it, since Color.parseColor throws on an empty string.
            if (primaryText.isNullOrEmpty() || zhMsg.isNullOrEmpty() || borderColor.isNullOrEmpty()) return
            // The guard has already rejected null, so orEmpty only narrows the types here.
            ViewStyles.applyTextStyle(textView, context, primaryText.orEmpty(), zhMsg.orEmpty(), borderColor.orEmpty(), textSizeSp)
        }

        fun applyTextVisibility(
            textView: TextView,
            context: Context?,
            visible: Boolean,
            marginPx: Int
        ) {
            // A null context returns before ViewStyles is called and leaves the view unchanged.
            ViewStyles.applyStyleByState(textView, context ?: return, visible, marginPx)
        }

        /**
         * Like every style predicate, this gives false when the response, its data or its show
         * config is null.
         */
        fun isShowStyle1(): Boolean =
            PayTypeCache.checkoutResponseBean?.data?.cashdesk_show_conf?.show_style == 1

        fun isShowStyle2(): Boolean =
            PayTypeCache.checkoutResponseBean?.data?.cashdesk_show_conf?.show_style == 2

        fun isShowStyle3(): Boolean =
            PayTypeCache.checkoutResponseBean?.data?.cashdesk_show_conf?.show_style == 3

        fun isResultPageStyle1(): Boolean =
            PayTypeCache.checkoutResponseBean?.data?.cashdesk_show_conf?.result_page_show_style == 1

        /**
         * The new style lists the in-cashier methods as sub pay types.
         */
        fun isNewStyle(): Boolean =
            PayTypeCache.getCJPayPayTypeItemInfo().paytype_info.sub_pay_type_sum_info.sub_pay_type_info_list.isNotEmpty()

        /**
         * The bytepay style is the counter style 6 (the DyPay counter).
         */
        fun isBytepayStyle(): Boolean = isShowStyle6()

        fun isShowStyle6(): Boolean =
            PayTypeCache.checkoutResponseBean?.data?.cashdesk_show_conf?.show_style == 6
    }
}
