/*
 * Builds flat lists of voucher JSON objects for the cash desk from payment-method data, and reads
 * banner, promotion and voucher-message text from the PayTypeCache snapshot. Every voucher passes
 * through voucherToJson, which turns it into {id, type, reduce, label, front_bank_code}; the
 * front_bank_code slot holds a bank code, a credit installment, "1" or "" depending on the caller.
 * Credit pay vouchers are always gathered by collectCreditVouchers, whether they come from
 * getVoucherJsonList or from the bytepay path. getQuickVoucherArray picks between the bytepay path
 * and the plain quickpay/addcard path using CashDeskStyleHelper. Parse or JSON failures on single
 * items are swallowed, so callers get partial lists rather than exceptions.
 */
package app.voucher

import android.text.TextUtils
import com.android.ttcjpaysdk.base.ui.data.VoucherInfo
import com.android.ttcjpaysdk.integrated.counter.data.CounterResponseBean
import com.android.ttcjpaysdk.integrated.counter.data.PaymentMethodInfo
import com.android.ttcjpaysdk.integrated.counter.data.QuickPay
import counter.ui.CashDeskStyleHelper
import paytype.PayTypeCache
import org.json.JSONArray
import org.json.JSONObject

/**
 * 支付券业务工具类
 */
class PayVoucherUtils {
    /**
     * Stateless helpers held in the companion so callers use PayVoucherUtils.xxx without an
     * instance; the cache-reading helpers below all read PayTypeCache at call time.
     */
    companion object {


        /**
         * Tags each credit voucher with its installment in front_bank_code. When the method has no
         * credit_pay_methods, the vouchers on pay_type_data.voucher_info are tagged "1" instead.
         * With includeAll false, only installments whose choose flag is true contribute, so with
         * nothing chosen the result is empty.
         */
        private fun collectCreditVouchers(methodInfo: PaymentMethodInfo, includeAll: Boolean): ArrayList<JSONObject> {
            val creditPayMethods = methodInfo.pay_type_data.credit_pay_methods
            val result = ArrayList<JSONObject>()
            if (creditPayMethods.isNotEmpty()) {
                creditPayMethods.forEach { credit ->
                    // 非全部收集时只取选中的分期
                    if (!includeAll && !credit.choose) return@forEach
                    credit.voucher_info.vouchers.forEach { voucher ->
                        try { result.add(voucherToJson(voucher, credit.installment)) } catch (e: Exception) {}
                    }
                }
            } else {
                methodInfo.pay_type_data.voucher_info.vouchers.forEach { voucher ->
                    try { result.add(voucherToJson(voucher, "1")) } catch (e: Exception) {}
                }
            }
            return result
        }

        /**
         * bytepay 场景的支付券收集
         *
         * 1. 收集 bytepay 下有支付券文案的子支付方式的支付券
         * 2. 追加 creditpay 子方式的全部支付券
         * 3. 仍为空且只有一个子方式时，用其文案兜底
         * 4. 没有带文案的子方式时，回退到 sub_pay_type_sum_info.voucher_info
         */
        private fun buildBytepayVouchers(list: ArrayList<PaymentMethodInfo>): JSONArray {
            // The steps must run in this order: the single-label placeholder is checked only after
            // both voucher passes have left the array empty.
            val result = JSONArray()

            // 取 bytepay 下有支付券文案的子支付方式
            val bytepayInfo = list.firstOrNull { it.paymentType == "bytepay" }
            // allSubMethods has three states. It is null when there is no bytepay item or it has
            // no subMethodInfo. It is an empty list when sub-methods exist but none has a
            // vouchers_label. Otherwise it holds only the labelled sub-methods. The last fallback
            // below runs only in the empty-list state.
            val bytepaySubMethods = bytepayInfo?.subMethodInfo
            val allSubMethods = if (bytepayInfo != null && bytepaySubMethods != null) {
                ArrayList<PaymentMethodInfo>().apply {
                    bytepaySubMethods.forEach { sub -> if (!TextUtils.isEmpty(sub.voucher_info.vouchers_label)) add(sub) }
                }
            } else null

            // 汇总这些子支付方式的支付券
            allSubMethods?.forEach { sub ->
                sub.voucher_info.vouchers.forEach { v ->
                    try { result.put(voucherToJson(v, sub.front_bank_code)) } catch (e: Exception) {}
                }
            }

            // 追加信用支付的全部支付券
            val creditPayInfo = bytepayInfo?.subMethodInfo?.firstOrNull { it.paymentType == "creditpay" }
            // The creditpay lookup scans all bytepay sub-methods, not only the labelled ones, and
            // takes installment vouchers from every installment (includeAll true).
            if (creditPayInfo != null) {
                val creditVouchers = collectCreditVouchers(creditPayInfo, true)
                if (creditVouchers.size > 0) {
                    creditVouchers.forEach { result.put(it) }
                }
            }

            // 没有支付券时，用唯一子方式的文案兜底
            if (result.length() == 0 && allSubMethods != null && allSubMethods.size == 1) {
                // This adds an object with only a "label" key, so the UI still has text when
                // exactly one labelled sub-method has a label but no vouchers.
                val sub = allSubMethods[0]
                if (sub.voucher_info.vouchers.isEmpty() && !TextUtils.isEmpty(sub.voucher_info.vouchers_label)) {
                    try {
                        val json = JSONObject()
                        json.put("label", sub.voucher_info.vouchers_label)
                        result.put(json)
                    } catch (e: Exception) {}
                }
            }

            // 没有带文案的子方式时，回退到 sub_pay_type_sum_info 的支付券
            val shouldFallback = allSubMethods != null && allSubMethods.isEmpty()
            // Cached vouchers are added only when voucher_msg_list is non-empty. They carry an
            // empty front_bank_code because they belong to no particular sub-method.
            if (shouldFallback) {
                val payTypeItemInfo = PayTypeCache.getCJPayPayTypeItemInfo()
                val voucherMsgList = payTypeItemInfo
                    ?.paytype_info?.sub_pay_type_sum_info?.voucher_msg_list
                if (voucherMsgList != null && voucherMsgList.size > 0) {
                    val voucherInfo = payTypeItemInfo
                        ?.paytype_info?.sub_pay_type_sum_info?.voucher_info
                    voucherInfo?.vouchers?.forEach { voucher ->
                        try { result.put(voucherToJson(voucher, "")) } catch (e: Exception) {}
                    }
                }
            }

            return result
        }

        /**
         * 从收银台数据中取 bytepay 下 quickpay 的 promotion 信息，取不到时返回空对象
         */
        fun getPromotionInfo(response: CounterResponseBean?): QuickPay.PromotionInfo {
            // A missing response or no match yields a fresh default PromotionInfo rather than
            // null, so callers can read its fields directly.
            if (response == null) return QuickPay.PromotionInfo()
            // The returns inside these inline forEach lambdas leave getPromotionInfo itself. The
            // result comes from the first bytepay item whose pay_channels contains "quickpay", and
            // later items are never looked at.
            response.data.paytype_items.forEach { item ->
                when (item.ptcode) {
                    "bytepay" -> item.paytype_item.paytype_info.pay_channels.forEach { pay_channel ->
                        when (pay_channel) {
                            "quickpay" -> return item.paytype_item.paytype_info.quick_pay.promotion_info
                        }
                    }
                }
            }
            return QuickPay.PromotionInfo()
        }

        /**
         * 收集支付方式的支付券 JSON；creditpay 按信用支付分期收集，其他方式直接取 voucher_info。
         */
        fun getVoucherJsonList(
            methodInfo: PaymentMethodInfo,
            frontBankCode: String?,
            includeAll: Boolean
        ): ArrayList<JSONObject> {
            val result = ArrayList<JSONObject>()
            // On the creditpay branch, frontBankCode is ignored and installments take its place.
            // Other types use the caller's code for every voucher.
            if (methodInfo.paymentType == "creditpay") {
                collectCreditVouchers(methodInfo, includeAll).takeIf { it.isNotEmpty() }?.forEach { result.add(it) }
            } else {
                methodInfo.voucher_info.vouchers.forEach { voucher ->
                    try { result.add(voucherToJson(voucher, frontBankCode)) } catch (e: Exception) {}
                }
            }
            return result
        }

        /**
         * 同 [getVoucherJsonList]（信用支付只取选中的分期），返回 JSONArray。
         */
        fun getVoucherArray(methodInfo: PaymentMethodInfo, frontBankCode: String?): JSONArray {
            val result = JSONArray()
            // Passing includeAll false means a credit method contributes vouchers only from its
            // chosen installment.
            getVoucherJsonList(methodInfo, frontBankCode, false)?.takeIf { it.isNotEmpty() }?.forEach { result.put(it) }
            return result
        }

        /**
         * 快捷支付场景收集支付券，返回平铺 JSONArray。
         *
         * 规则：
         * - bytepay 样式 → [buildBytepayVouchers] 统一处理
         * - 否则收集有支付券文案的 quickpay/addcard 方式
         */
        fun getQuickVoucherArray(list: ArrayList<PaymentMethodInfo>): JSONArray {
            // In bytepay style the list is handled by buildBytepayVouchers, and the
            // quickpay/addcard filter below never runs.
            if (CashDeskStyleHelper.isBytepayStyle()) {
                return buildBytepayVouchers(list)
            }

            val quickList = ArrayList<PaymentMethodInfo>()
            val result = JSONArray()
            for (methodInfo in list) {
                // A quickpay or addcard method with vouchers but an empty vouchers_label is
                // skipped, so its vouchers are not exported.
                if (methodInfo.paymentType == "quickpay" || methodInfo.paymentType == "addcard") {
                    if (!TextUtils.isEmpty(methodInfo.voucher_info.vouchers_label)) {
                        quickList.add(methodInfo)
                    }
                }
            }

            quickList.forEach { methodInfo ->
                methodInfo.voucher_info.vouchers.forEach { voucher ->
                    try { result.put(voucherToJson(voucher, methodInfo.card.front_bank_code))}catch (e: Exception) {}
                }
            }
            return result
        }

        /** PayTypeCache 支付券专用：按钮动作为绑卡时获取 banner 文案 */
        fun getBindCardText(): String? {
            val combineTabInfo = PayTypeCache.getCJPayPayTypeItemInfo()
                ?.paytype_info?.sub_pay_type_sum_info?.home_page_banner
            // This returns "" (not null) when the action is something else or there is no banner.
            // It can still return null if banner_text itself is null.
            return if (combineTabInfo?.btn_action == "bindcard") combineTabInfo?.banner_text else ""
        }

        /** PayTypeCache 支付券专用：是否展示组合支付 Banner */
        fun shouldShowCombinePay(): Boolean {
            val combineTabInfo = PayTypeCache.getCJPayPayTypeItemInfo()
                ?.paytype_info?.sub_pay_type_sum_info?.home_page_banner
                ?: return false
            // Both conditions are required: a combine_pay action with empty banner text does not
            // show.
            return combineTabInfo.btn_action == "combine_pay" && !TextUtils.isEmpty(combineTabInfo.banner_text)
        }

        /** PayTypeCache 支付券专用：按钮动作为子支付方式列表时获取 banner 文案 */
        fun getSubPayTypeListText(): String? {
            val combineTabInfo = PayTypeCache.getCJPayPayTypeItemInfo()
                ?.paytype_info?.sub_pay_type_sum_info?.home_page_banner
            // Same contract as getBindCardText, keyed on the sub_pay_type_list action.
            return if (combineTabInfo?.btn_action == "sub_pay_type_list") combineTabInfo?.banner_text else ""
        }

        /** bytepay voucher：从缓存读取首个子支付方式的 voucher_msg，返回逗号拼接字符串 */
        fun getBytepayVoucherMsg(): String {
            val subPaySum = PayTypeCache.getCJPayPayTypeItemInfo()
                ?.paytype_info?.sub_pay_type_sum_info ?: return ""
            val subPayTypeInfoList = subPaySum.sub_pay_type_info_list
            if (subPayTypeInfoList.isEmpty()) return ""
            var voucherMsg = ""
            try {
                // The first sub-pay-type's index, as a string, is the key into
                // bytepay_voucher_msg_map. The mapped value is parsed as a JSON array string.
                val jsonArray = JSONArray(subPaySum.bytepay_voucher_msg_map[subPayTypeInfoList[0].index.toString()])
                for (i in 0 until jsonArray.length()) {
                    // The items are joined with commas and no spaces, e.g. ["a","b","c"] gives
                    // "a,b,c". If parsing throws, the result stays ""; a failure partway keeps
                    // what was joined so far.
                    voucherMsg = if (i == 0) jsonArray.getString(i) else voucherMsg + "," + jsonArray.getString(i)
                }
            } catch (e: Exception) {
            }
            return voucherMsg
        }

        /** 是否有 home_page_guide_text */
        fun hasHomeGuideText(list: ArrayList<PaymentMethodInfo>): Boolean {
            // The result depends only on the cached sub_pay_type_sum_info; the list argument is
            // not read.
            return !TextUtils.isEmpty(PayTypeCache.getCJPayPayTypeItemInfo()?.paytype_info?.sub_pay_type_sum_info?.home_page_guide_text)
        }

        /** 是否展示快捷支付 Banner 推广 */
        fun shouldShowPromotion(list: ArrayList<PaymentMethodInfo>): Boolean {
            // The predicate already requires a non-empty vouchers_label, so mainInfo is either
            // null or labelled.
            val mainInfo = list.firstOrNull {
                (it.paymentType == "quickpay" || it.paymentType == "addcard") &&
                        !TextUtils.isEmpty(it.voucher_info.vouchers_label)
            }
            val promotionInfo = getPromotionInfo(PayTypeCache.checkoutResponseBean)
            // Because of that, the first clause is true only when mainInfo is null. The banner
            // therefore shows only when no quickpay/addcard method has a voucher label and the
            // promotion has both banner text and a button label.
            val isMainShow = mainInfo?.voucher_info?.vouchers_label.isNullOrEmpty() &&
                    !TextUtils.isEmpty(promotionInfo.card_banner) &&
                    !TextUtils.isEmpty(promotionInfo.card_banner_button_label)
            return isMainShow
        }

        /** VoucherInfo.Voucher -> JSON {id, type, reduce, label, front_bank_code} */
        fun voucherToJson(voucher: VoucherInfo.Voucher, frontBankCode: String?): JSONObject {
            val json = JSONObject()
            try {
                json.put("id", voucher.voucher_no)
                // "discount_voucher" maps to 0, and every other voucher_type, including null, maps
                // to 1.
                json.put("type", if (voucher.voucher_type == "discount_voucher") 0 else 1)
                json.put("reduce", voucher.reduce_amount)
                json.put("label", voucher.label)
                // With org.json, putting a null value removes the key, so a null frontBankCode
                // leaves front_bank_code out of the object.
                json.put("front_bank_code", frontBankCode)
            } catch (e: Exception) {
                // ignore json error
            }
            // On a JSON error the object is returned with only the fields put before the failure.
            return json
        }
    }
}
