package com.android.ttcjpaysdk.integrated.counter.data

import com.android.ttcjpaysdk.base.json.CJPayObject
import java.io.Serializable

/**
 * One pay channel of the counter response (alipay, wx, dypay, bytepay, qrcode, cmb_net).
 */
class TypeItems(
    @JvmField var ptcode: String? = null,
    @JvmField var icon_url: String = "",
    @JvmField var status: Int = 0,
    @JvmField var title: String = "",
    @JvmField var sub_title: String = "",
    @JvmField var sub_title_color: String = "",
    @JvmField var mark: String = "",
    @JvmField var mark_array: ArrayList<String> = ArrayList(),
    @JvmField var need_pwd: String = "",
    @JvmField var sign_status: Int = 0,
    @JvmField var paytype_item: PayTypeItemInfo = PayTypeItemInfo()
) : CJPayObject, Serializable
