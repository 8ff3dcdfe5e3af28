/*
 * Groups the sub pay types with texts that cover the whole group: a voucher message list and
 * voucher info, a home-page banner, a guide text, and a map from string keys to voucher messages.
 */
package com.android.ttcjpaysdk.integrated.counter.data

import com.android.ttcjpaysdk.base.json.CJPayObject
import com.android.ttcjpaysdk.base.ui.data.VoucherInfo
import java.io.Serializable

/**
 * The new style's sub pay types with their vouchers, home-page banner and guide text.
 */
class SubPayTypeSumInfo(
    @JvmField var sub_pay_type_info_list: ArrayList<SubPayTypeInfo> = ArrayList(),
    @JvmField var voucher_msg_list: ArrayList<String> = ArrayList(),
    @JvmField var voucher_info: VoucherInfo = VoucherInfo(),
    @JvmField var home_page_banner: HomePageBanner = HomePageBanner(),
    @JvmField var bytepay_voucher_msg_map: HashMap<String, String> = HashMap(),
    @JvmField var home_page_guide_text: String = ""
) : CJPayObject, Serializable {

    /**
     * The banner's text and the action string of its button.
     */
    class HomePageBanner(
        @JvmField var btn_action: String = "",
        @JvmField var banner_text: String = ""
    ) : CJPayObject, Serializable
}
