package com.android.ttcjpaysdk.integrated.counter.data

import com.android.ttcjpaysdk.base.json.CJPayObject
import java.io.Serializable

/**
 * The counter (checkout) response: the order's pay methods, their order and how the cash desk
 * shows them.
 */
class CounterResponseBean(
    @JvmField var data: CounterData = CounterData(),
    @JvmField var payItemsShowNum: Int = 0
) : CJPayObject, Serializable {

    /**
     * isSignAndPay is an exact, case-sensitive match, so an empty pay_source is false.
     * cashdesk_show_conf may be null, so check it before reading show_style or theme.
     */
    class CounterData(
        @JvmField var pay_source: String = "",
        @JvmField var sorted_ptcodes: ArrayList<String> = ArrayList(),
        @JvmField var paytype_items: ArrayList<TypeItems> = ArrayList(),
        @JvmField var cashdesk_show_conf: CashdeskShowConf? = null
    ) : CJPayObject, Serializable {
        /**
         * A sign-and-pay order signs the withholding with the pay.
         */
        fun isSignAndPay(): Boolean = pay_source == "sign_and_pay"
    }

    /**
     * remain_time_s is null when the response sends no time, which is not the same as 0.
     */
    class CashdeskShowConf(
        @JvmField var show_style: Int = 0,
        @JvmField var result_page_show_style: Int = 0,
        @JvmField var remain_time_s: Long? = null,
        @JvmField var theme: Theme = Theme()
    ) : CJPayObject, Serializable

    class Theme(
        @JvmField var pay_type_msg_color: String = ""
    ) : CJPayObject, Serializable
}
