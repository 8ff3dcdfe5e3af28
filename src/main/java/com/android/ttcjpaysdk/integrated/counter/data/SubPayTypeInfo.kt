/*
 * One entry of the new style's sub pay type list. sub_pay_type names its kind as a string,
 * home_page_show and index are display fields, and pay_type_data carries the details of that kind.
 * Every field has a non-null default.
 */
package com.android.ttcjpaysdk.integrated.counter.data

import com.android.ttcjpaysdk.base.json.CJPayObject
import com.android.ttcjpaysdk.base.ui.data.VoucherInfo
import java.io.Serializable

/**
 * One sub pay type of the new style (bank_card, new_bank_card, balance, income, credit_pay).
 */
class SubPayTypeInfo(
    @JvmField var sub_pay_type: String = "",
    @JvmField var home_page_show: Boolean = false,
    @JvmField var status: String = "",
    @JvmField var index: Int = 0,
    @JvmField var icon_url: String = "",
    @JvmField var title: String = "",
    @JvmField var sub_title: String = "",
    @JvmField var mark: String = "",
    @JvmField var identity_verify_way: String = "",
    @JvmField var pay_type_data: PayTypeData = PayTypeData()
) : CJPayObject, Serializable {

    /**
     * A separate class from PaymentMethodInfo.PayTypeData. It adds bank code, card type,
     * card_add_ext and voucher texts. standard_rec_desc and standard_show_amount share their
     * meaning, not their field names, with PaymentMethodInfo's standardRecDesc and
     * standardShowAmount.
     */
    class PayTypeData(
        @JvmField var bank_code: String = "",
        @JvmField var card_type: String = "",
        @JvmField var card_add_ext: String = "",
        @JvmField var voucher_info: VoucherInfo = VoucherInfo(),
        @JvmField var voucher_msg_list: ArrayList<String> = ArrayList(),
        @JvmField var standard_rec_desc: String = "",
        @JvmField var standard_show_amount: String = "",
        @JvmField var show_combine_pay: Boolean = false
    ) : CJPayObject, Serializable
}
