package com.android.ttcjpaysdk.base.ui.data

import com.android.ttcjpaysdk.base.json.CJPayObject
import java.io.Serializable

/**
 * The vouchers a pay method offers, and the label that sums them up.
 */
class VoucherInfo(
    @JvmField var vouchers: ArrayList<Voucher> = ArrayList(),
    @JvmField var vouchers_label: String = ""
) : CJPayObject, Serializable {
    /**
     * reduce_amount is a whole Long, 0 when absent.
     */
    class Voucher(
        @JvmField var voucher_no: String = "",
        @JvmField var voucher_type: String = "",
        @JvmField var reduce_amount: Long = 0,
        @JvmField var label: String = ""
    ) : CJPayObject, Serializable
}
