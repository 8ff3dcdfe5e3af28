/*
 * Bank card pay within a channel: the row's texts, the bound cards and the card promotion.
 * enable_bind_card is a string, while is_hide_cards is a boolean. The list and promotion default
 * to empty, never null.
 */
package com.android.ttcjpaysdk.integrated.counter.data

import com.android.ttcjpaysdk.base.json.CJPayObject
import com.android.ttcjpaysdk.base.ui.data.VoucherInfo
import java.io.Serializable

/**
 * Bank card pay: the bound cards, whether a card may be bound, and the card promotion.
 */
class QuickPay(
    @JvmField var title: String = "",
    @JvmField var sub_title: String = "",
    @JvmField var mark: String = "",
    @JvmField var icon_url: String = "",
    @JvmField var discount_bind_card_msg: String = "",
    @JvmField var is_hide_cards: Boolean = false,
    @JvmField var enable_bind_card: String = "",
    @JvmField var cards: ArrayList<Card> = ArrayList(),
    @JvmField var promotion_info: PromotionInfo = PromotionInfo()
) : CJPayObject, Serializable {

    /**
     * The promotion's texts for the card row and its banner, and two separate voucher sets:
     * voucher_info and plat_voucher_info.
     */
    class PromotionInfo(
        @JvmField var voucher_info: VoucherInfo = VoucherInfo(),
        @JvmField var plat_voucher_info: VoucherInfo = VoucherInfo(),
        @JvmField var card_label: String = "",
        @JvmField var card_banner: String = "",
        @JvmField var card_banner_button_label: String = ""
    ) : CJPayObject, Serializable
}
