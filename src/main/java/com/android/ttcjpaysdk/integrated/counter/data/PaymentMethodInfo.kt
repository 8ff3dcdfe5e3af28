/*
 * One row model of the cashier's method list; paymentType holds the kind of row as a string. Its
 * flat fields mirror those of Card, Balance, TypeItems and SubPayTypeInfo, while card keeps the
 * whole Card. Rows can nest through subMethodInfo. isChecked, isLoading and isShowLoading hold the
 * list's state for the row.
 */
package com.android.ttcjpaysdk.integrated.counter.data

import com.android.ttcjpaysdk.base.json.CJPayObject
import com.android.ttcjpaysdk.base.ui.data.CJPayCardProtocolBean
import com.android.ttcjpaysdk.base.ui.data.RetainInfo
import com.android.ttcjpaysdk.base.ui.data.VoucherInfo
import java.io.Serializable

/**
 * One row of the cashier's method list (a channel, the balance, a card or add-card), built from
 * the counter response.
 */
class PaymentMethodInfo : CJPayObject, Serializable {
    @JvmField var paymentType: String = ""
    @JvmField var icon_url: String = ""
    @JvmField var status: String = ""
    /**
     * Unlike the other texts, title is nullable, so readers must handle null.
     */
    @JvmField var title: String? = ""
    @JvmField var sub_title: String = ""
    @JvmField var sub_title_icon: String = ""
    @JvmField var sub_title_color: String = ""
    @JvmField var mark: String = ""
    @JvmField var mark_array: ArrayList<String> = ArrayList()
    @JvmField var card_no: String = ""
    @JvmField var card_no_mask: String = ""
    @JvmField var bank_card_id: String = ""
    @JvmField var card_level: Int = 0
    @JvmField var card_type_name: String = ""
    @JvmField var card_add_ext: String = ""
    @JvmField var front_bank_code: String = ""
    @JvmField var front_bank_code_name: String = ""
    /**
     * Selection state of this row in the list.
     */
    @JvmField var isChecked: Boolean = false
    @JvmField var need_pwd: String = ""
    @JvmField var need_send_sms: String = ""
    @JvmField var mobile_mask: String = ""
    @JvmField var tt_mark: String = ""
    @JvmField var tt_title: String = ""
    @JvmField var tt_sub_title: String = ""
    @JvmField var tt_icon_url: String = ""
    @JvmField var identity_verify_way: String = ""
    @JvmField var is_hide_merge_guide_section: Boolean = false
    @JvmField var is_hide_cards: Boolean = false
    @JvmField var is_sign_withholding: Boolean = false
    @JvmField var index: Int = 0
    @JvmField var voucher_info: VoucherInfo = VoucherInfo()
    @JvmField var voucher_msg_list: ArrayList<String> = ArrayList()
    @JvmField var standardRecDesc: String = ""
    @JvmField var standardShowAmount: String = ""
    /**
     * The full card behind a card row. Other rows keep a default, empty Card.
     */
    @JvmField var card: Card = Card()
    /**
     * Null when the row has no retain dialog.
     */
    @JvmField var retainInfo: RetainInfo? = null
    @JvmField var user_agreement: ArrayList<CJPayCardProtocolBean> = ArrayList()
    @JvmField var pay_type_data: PayTypeData = PayTypeData()
    /**
     * Null and an empty list are distinct states here; only a non-null list holds nested rows.
     */
    @JvmField var subMethodInfo: ArrayList<PaymentMethodInfo>? = null
    @JvmField var isCardInactive: Boolean = false
    @JvmField var isLoading: Boolean = false
    @JvmField var isShowLoading: Boolean = false

    /**
     * A card (or method) can pay while its status is "1".
     */
    fun isCardAvailable(): Boolean = status == "1"

    /**
     * A row's extra data: credit installment options, the row's vouchers and whether combined pay
     * is offered.
     */
    class PayTypeData(
        @JvmField var credit_pay_methods: ArrayList<CreditPayMethod> = ArrayList(),
        @JvmField var voucher_info: VoucherInfo = VoucherInfo(),
        @JvmField var show_combine_pay: Boolean = false
    ) : CJPayObject, Serializable

    /**
     * One credit installment option; choose marks the selected one. It has vouchers of its own.
     */
    class CreditPayMethod(
        @JvmField var choose: Boolean = false,
        @JvmField var installment: String = "",
        @JvmField var voucher_info: VoucherInfo = VoucherInfo()
    ) : CJPayObject, Serializable
}
