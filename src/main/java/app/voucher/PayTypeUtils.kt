/*
 * Answers questions about the payment methods held in PayTypeCache: the bank card count, whether
 * balance or income is enabled or offered for combined payment, and which channel codes the home
 * page shows. Every helper except buildAddCardMethod reads the cached item info afresh on each
 * call. When the cache is empty, these helpers return 0, false or an empty string.
 * buildAddCardMethod works from a single SubPayTypeInfo and copies it into a new
 * PaymentMethodInfo.
 */
package app.voucher

import android.text.TextUtils
import paytype.PayTypeCache
import com.android.ttcjpaysdk.integrated.counter.data.CounterResponseBean
import com.android.ttcjpaysdk.integrated.counter.data.PaymentMethodInfo
import com.android.ttcjpaysdk.integrated.counter.data.SubPayTypeInfo
import com.android.ttcjpaysdk.integrated.counter.data.SubPayTypeSumInfo

class PayTypeUtils {
    companion object {
        /**
         * The count comes from the cache, not from payTypeBean, which is only tested for null. For
         * example, a cached list of bank_card, balance, bank_card gives 2.
         */
        fun countBankCards(payTypeBean: CounterResponseBean?): Int {
            if (payTypeBean == null) return 0
            val payTypeInfo = PayTypeCache.getCJPayPayTypeItemInfo() ?: return 0
            return payTypeInfo.paytype_info.sub_pay_type_sum_info.sub_pay_type_info_list.count {
                it.sub_pay_type == "bank_card"
            }
        }

        /**
         * Display fields come from subInfo and bank, voucher and card data come from its
         * pay_type_data. Both card_no and paymentType are the fixed string addcard.
         */
        fun buildAddCardMethod(subInfo: SubPayTypeInfo, isChecked: Boolean): PaymentMethodInfo {
            val result = PaymentMethodInfo()
            result.index = subInfo.index
            result.icon_url = subInfo.icon_url
            result.status = subInfo.status
            result.title = subInfo.title
            result.sub_title = subInfo.sub_title
            result.mark = subInfo.mark
            result.card_no = "addcard"
            result.isChecked = isChecked
            result.paymentType = "addcard"
            result.front_bank_code = subInfo.pay_type_data.bank_code
            result.voucher_info = subInfo.pay_type_data.voucher_info
            result.identity_verify_way = subInfo.identity_verify_way
            result.card_add_ext = subInfo.pay_type_data.card_add_ext
            result.card_type_name = subInfo.pay_type_data.card_type
            result.voucher_msg_list = subInfo.pay_type_data.voucher_msg_list
            result.standardRecDesc = subInfo.pay_type_data.standard_rec_desc
            result.standardShowAmount = subInfo.pay_type_data.standard_show_amount
            return result
        }

        /**
         * True when any balance entry has home_page_show set; firstOrNull only tests existence, so
         * duplicate balance entries do not change the answer.
         */
        fun hasHomePageBalance(): Boolean {
            val payTypeInfo = PayTypeCache.getCJPayPayTypeItemInfo() ?: return false
            return payTypeInfo.paytype_info.sub_pay_type_sum_info.sub_pay_type_info_list.firstOrNull {
                it.sub_pay_type == "balance" && it.home_page_show
            } != null
        }

        /**
         * Reads show_combine_pay from the first balance entry only; no balance entry or no
         * pay_type_data gives false, because the comparison is against true.
         */
        fun isBalanceCombinePay(): Boolean {
            val payTypeInfo = PayTypeCache.getCJPayPayTypeItemInfo() ?: return false
            val paytypeInfoList =
                payTypeInfo.paytype_info?.sub_pay_type_sum_info?.sub_pay_type_info_list ?: return false
            return paytypeInfoList.firstOrNull {
                it.sub_pay_type == "balance"
            }?.pay_type_data?.show_combine_pay == true
        }

        /**
         * Enabled means the first balance entry's status equals the string 1; any other status, or
         * no balance entry, gives false.
         */
        fun isBalanceEnabled(): Boolean {
            val payTypeInfo = PayTypeCache.getCJPayPayTypeItemInfo() ?: return false
            return payTypeInfo.paytype_info.sub_pay_type_sum_info.sub_pay_type_info_list.firstOrNull {
                it.sub_pay_type == "balance"
            }?.status == "1"
        }

        /**
         * Maps each home-page entry's sub_pay_type to a channel code in list order and joins them
         * with commas. For example, shown entries bank_card, balance and new_bank_card give
         * quickpay,balance,addcard. Entries with a null or unlisted sub_pay_type add nothing.
         */
        fun getHomePageChannelCodes(): String {
            var result = ""
            var paytypeInfoList: List<SubPayTypeInfo>? = null
            val cache = PayTypeCache.getCJPayPayTypeItemInfo()
            if (cache != null) {
                val sum: SubPayTypeSumInfo? = cache.paytype_info?.sub_pay_type_sum_info
                if (sum != null) {
                    val list = sum.sub_pay_type_info_list
                    if (list != null) {
                        paytypeInfoList = list
                    }
                }
            }
            // A null at any step, whether cache, paytype_info, sum info or list, returns the empty
            // string.
            val resolved = paytypeInfoList ?: return result
            for (item in resolved) {
                if (item.home_page_show) {
                    val subType = item.sub_pay_type ?: continue
                    when (subType) {
                        "bank_card" -> {
                            result += "quickpay,"
                        }
                        "balance" -> {
                            result += "balance,"
                        }
                        "income" -> {
                            result += "income,"
                        }
                        "credit_pay" -> {
                            result += "creditpay,"
                        }
                        "new_bank_card" -> {
                            result += "addcard,"
                        }
                    }
                }
            }
            // Each code is appended with a trailing comma, so the last character is cut; an empty
            // result is left alone, since substring(0, -1) would throw.
            if (!TextUtils.isEmpty(result)) {
                result = result.substring(0, result.length - 1)
            }
            return result
        }

        /**
         * Same rule as isBalanceEnabled, applied to the first income entry.
         */
        fun isIncomeEnabled(): Boolean {
            val payTypeInfo = PayTypeCache.getCJPayPayTypeItemInfo() ?: return false
            return payTypeInfo.paytype_info.sub_pay_type_sum_info.sub_pay_type_info_list.firstOrNull {
                it.sub_pay_type == "income"
            }?.status == "1"
        }

        /**
         * Same rule as isBalanceCombinePay, applied to the first income entry.
         */
        fun isIncomeCombinePay(): Boolean {
            val payTypeInfo = PayTypeCache.getCJPayPayTypeItemInfo() ?: return false
            val paytypeInfoList =
                payTypeInfo.paytype_info?.sub_pay_type_sum_info?.sub_pay_type_info_list ?: return false
            return paytypeInfoList.firstOrNull {
                it.sub_pay_type == "income"
            }?.pay_type_data?.show_combine_pay == true
        }
    }
}
