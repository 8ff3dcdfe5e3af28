/*
 * The in-cashier part of one channel: the balance method, bank card pay with its bound cards, the
 * order of channel codes, and the new style's sub pay types. Each part is non-null and defaults to
 * an empty instance, so readers can walk the tree without null checks.
 */
package com.android.ttcjpaysdk.integrated.counter.data

import com.android.ttcjpaysdk.base.json.CJPayObject
import java.io.Serializable

/**
 * The in-cashier methods: balance, bank cards (quick pay), the channel order, and the new style's
 * sub pay types.
 */
class PayTypeInfo(
    @JvmField var balance: Balance = Balance(),
    @JvmField var quick_pay: QuickPay = QuickPay(),
    @JvmField var pay_channels: ArrayList<String> = ArrayList(),
    @JvmField var sub_pay_type_sum_info: SubPayTypeSumInfo = SubPayTypeSumInfo()
) : CJPayObject, Serializable {

    /**
     * The balance row's texts and icon, a second set of texts and icon under the tt_ prefix, and
     * the flags for password and identity checks.
     */
    class Balance(
        @JvmField var icon_url: String = "",
        @JvmField var status: String = "",
        @JvmField var title: String = "",
        @JvmField var sub_title: String = "",
        @JvmField var mark: String = "",
        @JvmField var need_pwd: String = "",
        @JvmField var mobile_mask: String = "",
        @JvmField var tt_mark: String = "",
        @JvmField var tt_title: String = "",
        @JvmField var tt_sub_title: String = "",
        @JvmField var tt_icon_url: String = "",
        @JvmField var identity_verify_way: String = ""
    ) : CJPayObject, Serializable
}
