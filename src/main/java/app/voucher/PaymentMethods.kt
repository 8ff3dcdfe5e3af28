/*
 * Builds the PaymentMethodInfo entries that the cash desk lists for each payment channel, and
 * answers questions about the checkout data such as card counts, voucher labels, balance state and
 * bind-card ability. The build entry points walk the server's TypeItems, call one factory per
 * channel, and expand bytepay into balance and card entries using the item cached in PayTypeCache.
 * They then reorder or filter the list by a given sequence, pick a default selection, and move the
 * selection away from a withholding channel during sign-and-pay. Many queries branch on
 * CashDeskStyleHelper.isNewStyle(), delegating to PayTypeUtils in the new style and reading
 * bytepay data in the old one. Recently used card numbers and payment types are kept in
 * PayTypeCache lists, and isRecentCard reads the card list back.
 */
package app.voucher

import android.content.Context
import android.text.TextUtils
import com.android.ttcjpaysdk.integrated.counter.data.Card
import com.android.ttcjpaysdk.integrated.counter.data.CounterResponseBean
import com.android.ttcjpaysdk.integrated.counter.data.PayTypeInfo
import com.android.ttcjpaysdk.integrated.counter.data.PaymentMethodInfo
import com.android.ttcjpaysdk.integrated.counter.data.PromotionProcessInfo
import com.android.ttcjpaysdk.integrated.counter.data.TypeItems
import com.android.ttcjpaysdk.integrated.counter.data.UserInfo
import com.pangrowth.empay.R
import counter.ui.CashDeskStyleHelper
import json.JsonParser
import com.android.ttcjpaysdk.base.CJPayConfig
import paytype.PayTypeCache

/**
 * 工具集合：支付方式（Payment Method）构造、探测、查询等
 *
 * 协作点：
 * - PayTypeCache：保存解析好的支付方式等数据
 * - BytePayAvailability：bytepay 渠道可用性判断
 * - PayTypeUtils：新样式下的能力探测
 */
class PaymentMethods {

    /**
     * 工厂：负责从原始响应/缓存构造出 PaymentMethodInfo，统一默认值与标签规则
     *
     * 数据来源约定：
     * - PayTypeCache：维护 checkoutResponseBean、支付方式信息、最近卡号/支付类型等
     * - CounterResponseBean：服务端响应原始模型
     *
     * 选中态（isChecked）组装规则：
     * - 与 selectedPaymentType 对齐
     */
    companion object PaymentMethodFactory {

        /**
         * 构造余额支付方式（老链路，balance）
         * 数据来源：
         * - 渲染视觉字段：payTypeInfo.balance（icon/title/mark/need_pwd 等）
         * 选中态规则：
         * - checked = (selectedPaymentType == "balance")
         * 默认值：
         * - sub_title_icon、need_send_sms 置空串
         */
        private fun createBalancePayMethod(
            payTypeInfo: PayTypeInfo,
            selectedPaymentType: String?
        ): PaymentMethodInfo {
            // card_no gets the fixed value "balance" rather than a real card number, so this entry
            // can still be matched by card_no, for example in isCardSelectable and in the
            // recent-card list.
            val payMethod = PaymentMethodInfo()
            payMethod.icon_url = payTypeInfo.balance.icon_url
            payMethod.status = payTypeInfo.balance.status
            payMethod.title = payTypeInfo.balance.title
            payMethod.sub_title = payTypeInfo.balance.sub_title
            payMethod.sub_title_icon = ""
            payMethod.mark = payTypeInfo.balance.mark
            payMethod.card_no = "balance"
            // A null or different selectedPaymentType leaves the entry unchecked.
            payMethod.isChecked = "balance" == selectedPaymentType
            payMethod.paymentType = "balance"
            payMethod.need_pwd = payTypeInfo.balance.need_pwd
            payMethod.need_send_sms = ""
            payMethod.mobile_mask = payTypeInfo.balance.mobile_mask
            payMethod.tt_mark = payTypeInfo.balance.tt_mark
            payMethod.tt_title = payTypeInfo.balance.tt_title
            payMethod.tt_sub_title = payTypeInfo.balance.tt_sub_title
            payMethod.tt_icon_url = payTypeInfo.balance.tt_icon_url
            payMethod.identity_verify_way = payTypeInfo.balance.identity_verify_way
            return payMethod
        }

        /**
         * 构造“添加银行卡”节点（老链路，addcard）
         * 数据来源：
         * - 文案/图标/营销：payTypeInfo.quick_pay（title/mark/sub_title/promotion_info 等）
         * - 状态：恒为 "1"（入口态）
         * 选中态规则：
         * - checked = (selectedPaymentType == "quickpay" || "addcard")
         */
        private fun createAddCardPayMethod(
            payTypeInfo: PayTypeInfo,
            selectedPaymentType: String?
        ): PaymentMethodInfo {
            // Unlike the balance entry, the icon is left empty here, and the quick_pay visuals go
            // only into the tt_* fields.
            val payMethod = PaymentMethodInfo()
            payMethod.icon_url = ""
            payMethod.status = "1"
            // The title comes from the global CJPayConfig.context, so the title is null when that
            // context is null.
            payMethod.title = CJPayConfig.context?.resources?.getString(R.string.cj_pay_add_bank_card)
            // When there is no bind-card discount message, sub_title keeps the default value of
            // PaymentMethodInfo.
            if (!TextUtils.isEmpty(payTypeInfo.quick_pay.discount_bind_card_msg)) {
                payMethod.sub_title = payTypeInfo.quick_pay.discount_bind_card_msg
            }
            payMethod.mark = ""
            payMethod.card_no = "addcard"
            // A previous selection of "quickpay" also checks this entry, because
            // buildPaymentMethods puts the add-card entry in the card's place when there is no
            // usable card.
            payMethod.isChecked = ("addcard" == selectedPaymentType || "quickpay" == selectedPaymentType)
            payMethod.paymentType = "addcard"
            payMethod.need_pwd = ""
            payMethod.need_send_sms = ""
            payMethod.mobile_mask = ""
            payMethod.is_hide_merge_guide_section = false
            payMethod.tt_mark = payTypeInfo.quick_pay.mark
            payMethod.tt_title = payTypeInfo.quick_pay.title
            payMethod.tt_sub_title = payTypeInfo.quick_pay.sub_title
            payMethod.tt_icon_url = payTypeInfo.quick_pay.icon_url
            payMethod.is_hide_cards = payTypeInfo.quick_pay.is_hide_cards
            // The voucher comes from the quick_pay promotion, and its vouchers_label is then
            // overwritten with the promotion's card_label.
            payMethod.voucher_info = payTypeInfo.quick_pay.promotion_info.voucher_info
            payMethod.voucher_info.vouchers_label = payTypeInfo.quick_pay.promotion_info.card_label
            return payMethod
        }

        /**
         * 获取服务端下发的排序通道码（逗号分隔字符串）
         * 数据来源：
         * - CounterResponseBean.data.sorted_ptcodes（数组）→ String
         * 规则：
         * - 去掉首尾中括号
         */
        fun getSortedPtcodes(data: CounterResponseBean?): String {
            // The list is turned into its string form and its first and last characters are cut
            // off. For example, [alipay, wx] becomes "alipay, wx", with items separated by ", ".
            // Without a response or its data the result is empty.
            val allPtcodesSortedStr = data?.data?.sorted_ptcodes?.toString() ?: return ""
            return allPtcodesSortedStr.substring(1, allPtcodesSortedStr.length - 1)
        }

        /**
         * 判断是否存在任何“优惠标签（vouchers_label）”
         * 优先读：
         * - 新样式：PayTypeCache.getCJPayPayTypeItemInfo() 的 sub_pay_type_sum_info.sub_pay_type_info_list[].pay_type_data.voucher_info.vouchers_label
         * - 兼容旧样式：bytepay.paytype_info.quick_pay.cards[].voucher_info.vouchers_label
         */
        fun hasVoucherLabels(data: CounterResponseBean?): Boolean {

            // In the new style the data argument is not read, and only the cached pay-type item is
            // searched.
            if (CashDeskStyleHelper.isNewStyle()) {
                val payTypeCache = PayTypeCache.getCJPayPayTypeItemInfo()

                // Returns true at the first sub pay type whose label is not empty. A missing list
                // or missing item gives false.
                payTypeCache?.paytype_info?.sub_pay_type_sum_info?.sub_pay_type_info_list?.forEach {

                    val vouchersLabel = it?.pay_type_data?.voucher_info?.vouchers_label

                    if (!TextUtils.isEmpty(vouchersLabel)) {

                        return true

                    }

                }

                return false

            }

            if (data == null) {

                return false

            }

            // Only the first item with ptcode "bytepay" is examined, and other channels' labels
            // are ignored.
            val bytePayData =
                data.data.paytype_items.find { it.ptcode == "bytepay" }

            // A null cards list makes the safe call return null, and null == true is false. For
            // example, cards [A(label ""), B(label "x")] gives true, and an empty list gives
            // false.
            return bytePayData?.let {
                it.paytype_item
                    .paytype_info
                    .quick_pay
                    .cards
                    ?.any { card -> !TextUtils.isEmpty(card.voucher_info?.vouchers_label) } == true
            } == true

        }

        /**
         * 统计可用银行卡数量
         * - 新样式：委托 PayTypeUtils.countBankCards(data)
         * - 旧样式：从 bytepay.paytype_info.quick_pay.cards 过滤 bank_card_id 非空的卡数量
         */
        fun getBankCardCount(data: CounterResponseBean?): Int {

            // In the new style, counting is delegated to PayTypeUtils.
            if (CashDeskStyleHelper.isNewStyle()) {

                return PayTypeUtils.countBankCards(data)

            }

            // Old style only: a missing response counts as no cards.
            if (data == null) {

                return 0

            }

            // Counting uses the same rule as getBankCards, so the result equals
            // getBankCards(data).size in the old style.
            val paytypeItem =
                data.data.paytype_items.find { it.ptcode == "bytepay" }

            paytypeItem?.let {

                val dataList = paytypeItem.paytype_item.paytype_info.quick_pay.cards

                val arrayList = ArrayList<Card>()

                for (i in dataList) {

                    // Cards with an empty bank_card_id are not counted. For example, three cards
                    // where one has an empty id give 2.
                    if (!TextUtils.isEmpty(i.bank_card_id)) {

                        arrayList.add(i)

                    }

                }

                return arrayList.size

            }

            // There is no bytepay item in the response.
            return 0

        }

        /**
         * 构造“更多支付方式”入口（老链路，morepaymethod）
         * 数据来源：
         * - title：应用内资源 cj_pay_more_pay_method
         * - status 恒为 "1"；不参与默认选中（isChecked=false）
         */
        fun createMorePayMethod(context: Context?): PaymentMethodInfo {
            // Only a few fields are set here, and the icon and subtitle keep their
            // PaymentMethodInfo defaults.
            val payMethod = PaymentMethodInfo()
            payMethod.status = "1"
            // The title uses the given context, so a null context leaves the title null.
            payMethod.title = context?.resources?.getString(R.string.cj_pay_more_pay_method)
            payMethod.card_no = "morepaymethod"
            payMethod.isChecked = false
            payMethod.paymentType = "morepaymethod"
            // need_pwd is the literal "0" here, while the channel factories copy it from server
            // data.
            payMethod.need_pwd = "0"
            payMethod.need_send_sms = ""
            payMethod.mobile_mask = ""
            payMethod.tt_mark = ""
            payMethod.tt_title = ""
            payMethod.tt_sub_title = ""
            payMethod.tt_icon_url = ""
            return payMethod
        }

        /**
         * 构造“特定卡”支付方式（addspecificcard）
         * 选中态：
         * - checked = false
         * 字段来源：
         * - 展示：Card 的卡图标/品牌/卡类型/文案（msg）/优惠标签（voucher_info）
         */
        fun createSpecificCardPayMethod(specificCard: Card): PaymentMethodInfo {
            // No card_no is set on this entry, but the whole Card is kept in payMethod.card for
            // later use.
            val payMethod = PaymentMethodInfo()
            payMethod.icon_url = specificCard.icon_url
            payMethod.status = specificCard.status

            // The title joins bank name and card type with no separator. For example, "Bank" and
            // "Debit" give "BankDebit", and empty parts are skipped.
            payMethod.title = ""
            if (!TextUtils.isEmpty(specificCard.front_bank_code_name)) {
                payMethod.title += specificCard.front_bank_code_name
            }
            if (!TextUtils.isEmpty(specificCard.card_type_name)) {
                payMethod.title += specificCard.card_type_name
            }

            payMethod.sub_title = specificCard.msg
            // This entry is never selected on creation, so the default-selection step of the build
            // methods is the only way it can become checked.
            payMethod.isChecked = false
            payMethod.paymentType = "addspecificcard"
            payMethod.card = specificCard
            payMethod.voucher_info = specificCard.voucher_info

            return payMethod
        }

        /**
         * 构造“添加普通银行卡”（老链路，addnormalcard）
         * 选中态规则：
         * - checked=false
         * 文案来源：
         * - 优惠文案：quick_pay.discount_bind_card_msg
         * - 图标：固定空串
         * - voucher_info：quick_pay.promotion_info.plat_voucher_info
         */
        fun createAddNormalCardPayMethod(payTypeInfo: PayTypeInfo): PaymentMethodInfo {
            // Differs from createAddCardPayMethod: paymentType is "addnormalcard", there is no
            // card_no, the entry is never checked, and the voucher comes from plat_voucher_info.
            val payMethod = PaymentMethodInfo()
            payMethod.icon_url = ""
            payMethod.status = "1"
            // Like the add-card entry, a null global context leaves the title null.
            payMethod.title = CJPayConfig.context?.resources?.getString(R.string.cj_pay_add_bank_card)
            if (!TextUtils.isEmpty(payTypeInfo.quick_pay.discount_bind_card_msg)) {
                payMethod.sub_title = payTypeInfo.quick_pay.discount_bind_card_msg
            }
            payMethod.isChecked = false
            payMethod.paymentType = "addnormalcard"
            payMethod.voucher_info = payTypeInfo.quick_pay.promotion_info.plat_voucher_info
            return payMethod
        }

        /**
         * 构造 QuickPay 可用卡（老链路）
         * 选中态规则（第一处实现）：
         * - 若当前 selectedPayMethod.isChecked 且 selectedPayMethod.card.card_no == 当前卡号 → checked
         * 字段来源：
         * - 展示：卡图标/品牌/尾号（末四位）/文案（msg）
         * - tt_* / is_hide_cards：payTypeInfo.quick_pay
         */
        fun createQuickPayMethod(
            payTypeInfo: PayTypeInfo,
            card: Card,
            selectedPayMethod: PaymentMethodInfo
        ): PaymentMethodInfo {
            // Checked only when the given selected method is itself checked and its card has the
            // same card_no as this card.
            val response = PaymentMethodInfo()
            response.icon_url = card.icon_url
            response.card_level = card.card_level
            response.status = card.status
            response.title = ""

            if (!TextUtils.isEmpty(card.front_bank_code_name)) {
                response.title += card.front_bank_code_name
            }
            if (!TextUtils.isEmpty(card.card_type_name)) {
                response.title += card.card_type_name
            }
            // Appends the last four characters of the mask in parentheses. For example, "****5678"
            // gives "(5678)", so the title becomes "BankDebit(5678)", and a mask of three
            // characters or fewer adds nothing.
            if (!TextUtils.isEmpty(card.card_no_mask) && (card.card_no_mask.length > 3)) {
                response.title += "(" + card.card_no_mask.substring(card.card_no_mask.length - 4, card.card_no_mask.length) + ")"
            }

            response.sub_title = card.msg
            response.card_no = card.card_no
            // A selected method with no card compares card_no against null, so a card with a
            // non-null number stays unchecked.
            response.isChecked =
                (selectedPayMethod.isChecked && (response.card_no == selectedPayMethod.card?.card_no))
            response.paymentType = "quickpay"

            response.need_pwd = card.need_pwd
            response.need_send_sms = card.need_send_sms

            response.mobile_mask = card.mobile_mask

            response.tt_title = payTypeInfo.quick_pay.title
            response.tt_mark = payTypeInfo.quick_pay.mark
            response.tt_sub_title = payTypeInfo.quick_pay.sub_title
            response.tt_icon_url = payTypeInfo.quick_pay.icon_url

            response.is_hide_cards = payTypeInfo.quick_pay.is_hide_cards

            response.sub_title_icon = ""

            // With card_level 2 the card's mark is copied even when empty. At any other level an
            // empty mark leaves the default value in place.
            if (2 == card.card_level) {
                response.mark = card.mark
            } else if (!TextUtils.isEmpty(card.mark)) {
                response.mark = card.mark
            }

            response.card = card
            // Clearing first makes user_agreement equal the card's list instead of adding to
            // whatever the new object already holds.
            response.user_agreement.run {
                clear()
                addAll(card.user_agreement)
            }
            response.front_bank_code_name = card.front_bank_code_name
            response.card_no_mask = card.card_no_mask
            response.voucher_info = card.voucher_info
            response.identity_verify_way = card.identity_verify_way

            return response
        }

        /**
         * 构造支付卡（老链路，quickpay）
         * 选中态规则（第二处实现）：
         * - checked = (selectedPayMethod == "quickpay") → 直接将“当前卡”设为选中
         */
        fun createCardPayMethod(
            payTypeInfo: PayTypeInfo,
            card: Card,
            selectedPayMethod: String?
        ): PaymentMethodInfo {
            // Same fields as createQuickPayMethod, plus bank_card_id, but the selection rule uses
            // only the selected type string.
            val response = PaymentMethodInfo()
            response.icon_url = card.icon_url
            response.bank_card_id = card.bank_card_id
            response.card_level = card.card_level
            response.status = card.status
            response.title = ""

            if (!TextUtils.isEmpty(card.front_bank_code_name)) {
                response.title += card.front_bank_code_name
            }
            if (!TextUtils.isEmpty(card.card_type_name)) {
                response.title += card.card_type_name
            }
            if (!TextUtils.isEmpty(card.card_no_mask) && (card.card_no_mask.length > 3)) {
                response.title += "(" + card.card_no_mask.substring(card.card_no_mask.length - 4, card.card_no_mask.length) + ")"
            }

            response.sub_title = card.msg
            response.card_no = card.card_no
            // Any card built with selectedPayMethod "quickpay" is checked, whichever card it is,
            // so the callers build at most the cards they want selected.
            response.isChecked = "quickpay" == selectedPayMethod

            response.paymentType = "quickpay"

            response.need_pwd = card.need_pwd
            response.need_send_sms = card.need_send_sms

            response.mobile_mask = card.mobile_mask

            response.tt_title = payTypeInfo.quick_pay.title
            response.tt_mark = payTypeInfo.quick_pay.mark
            response.tt_sub_title = payTypeInfo.quick_pay.sub_title
            response.tt_icon_url = payTypeInfo.quick_pay.icon_url

            response.is_hide_cards = payTypeInfo.quick_pay.is_hide_cards

            response.sub_title_icon = ""

            if (2 == card.card_level) {
                response.mark = card.mark
            } else if (!TextUtils.isEmpty(card.mark)) {
                response.mark = card.mark
            }

            response.card = card
            response.user_agreement.run {
                clear()
                addAll(card.user_agreement)
            }
            response.front_bank_code_name = card.front_bank_code_name
            response.card_no_mask = card.card_no_mask
            response.voucher_info = card.voucher_info
            response.identity_verify_way = card.identity_verify_way

            return response
        }

        /**
         * 构造抖音支付（老链路，dypay）
         * 选中态：checked=(selectedPaymentType == "dypay")
         * 附加属性：
         * - 签约支付且 sign_status==1 → is_sign_withholding
         * - status 归一为 "1"/"0"（启用/禁用）
         * 默认值：
         * - need_send_sms/mobile_mask/tt_* 置空串
         */
        fun createDyPayMethod(data: TypeItems, paymentType: String?): PaymentMethodInfo {
            // Like the alipay and wx factories, but this one also copies mark_array and the retain
            // info.
            val payMethod = PaymentMethodInfo()
            payMethod.icon_url = data.icon_url
            // Maps the integer status to the string form: 1 gives "1", and any other value, such
            // as 0 or 2, gives "0".
            if (data.status == 1) {
                payMethod.status = "1"
            } else {
                payMethod.status = "0"
            }
            payMethod.title = data.title
            payMethod.sub_title = data.sub_title
            payMethod.sub_title_color = data.sub_title_color
            payMethod.mark = data.mark
            payMethod.mark_array = data.mark_array
            // retainInfo is null when the item has no paytype_item.
            payMethod.retainInfo = data.paytype_item?.retain_info
            payMethod.card_no = "dypay"
            payMethod.isChecked = "dypay" == paymentType
            payMethod.paymentType = "dypay"
            payMethod.need_pwd = data.need_pwd
            payMethod.need_send_sms = ""
            payMethod.mobile_mask = ""
            payMethod.tt_mark = ""
            payMethod.tt_title = ""
            payMethod.tt_sub_title = ""
            payMethod.tt_icon_url = ""
            //标记为先代扣后支付
            payMethod.is_sign_withholding =
                PayTypeCache.checkoutResponseBean?.data?.isSignAndPay() == true && data.sign_status == 1
            return payMethod
        }

        /**
         * 老链路主构造入口（渠道分发 + 选中态归一 + 签约优先逻辑）
         * 输入：
         * - paymentTypes：页面下发可用支付通道（alipay/wx/dypay/bytepay/qrcode/cmb_net）
         * - sequencedPaymentTypes：前端自定义顺序/过滤（非空时只保留这些类型）
         * - selectedPaymentType：上一次选中通道
         * 输出：
         * - 构造出的 PaymentMethodInfo 列表；若无选中项且 selectedPaymentType 非空，默认选中第一个
         * 关键方法：
         * - PayTypeCache.getCJPayPayTypeItemInfo()：bytepay 详细数据（balance/quickPay 等）
         * - PayTypeCache.checkoutResponseBean：sign_and_pay 等全局能力开关
         */
        fun buildPaymentMethods(
            context: Context?,
            paymentTypes: ArrayList<TypeItems>,
            sequencedPaymentTypes: ArrayList<String>,
            selectedPaymentType: String?
        ): ArrayList<PaymentMethodInfo> {
            // Entries appear in the order of paymentTypes, and bytepay expands in place into its
            // channels in pay_channels order.
            var resultPaymentMethods: ArrayList<PaymentMethodInfo> = ArrayList()
            paymentTypes.forEach {
                // Items with a null ptcode are skipped, and unknown codes add nothing.
                when (it.ptcode ?: return@forEach) {
                    "alipay" -> {
                        resultPaymentMethods.add(createAlipayPayMethod(it, selectedPaymentType))
                    }
                    "wx" -> {
                        resultPaymentMethods.add(createWxPayMethod(it, selectedPaymentType))
                    }
                    "dypay" -> {
                        resultPaymentMethods.add(createDyPayMethod(it, selectedPaymentType))
                    }
                    "bytepay" -> {
                        // bytepay 可用时展开其下的余额/银行卡渠道
                        if (!BytePayAvailability.isBytePayUnavailable(context)) {
                            // Replaces the item's own paytype_item with the cached one, so this
                            // TypeItems object is changed for any later reader too.
                            it.paytype_item = PayTypeCache.getCJPayPayTypeItemInfo()
                            // Null channels are skipped, and channels other than "balance" and
                            // "quickpay" add nothing.
                            it.paytype_item.paytype_info.pay_channels.forEach { payChannel ->
                                when (payChannel ?: return@forEach) {
                                    "balance" -> {
                                        resultPaymentMethods.add(
                                            createBalancePayMethod(
                                                it.paytype_item.paytype_info,
                                                selectedPaymentType
                                            )
                                        )
                                    }
                                    "quickpay" -> {
                                        // The card list is read from
                                        // PayTypeCache.checkoutResponseBean, not from the item
                                        // being expanded. Only the first card with a non-empty
                                        // bank_card_id becomes an entry.
                                        val bankCards = getBankCards(PayTypeCache.checkoutResponseBean)
                                        if (bankCards.isNotEmpty()) {
                                            resultPaymentMethods.add(
                                                createCardPayMethod(
                                                    it.paytype_item.paytype_info,
                                                    bankCards[0],
                                                    selectedPaymentType
                                                )
                                            )
                                        } else {
                                            // With no usable card, the add-card entry stands in
                                            // for quickpay and is checked when the selection was
                                            // "quickpay" or "addcard".
                                            resultPaymentMethods.add(
                                                createAddCardPayMethod(
                                                    it.paytype_item.paytype_info,
                                                    selectedPaymentType
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                    "qrcode" -> {
                        resultPaymentMethods.add(createQrcodePayMethod(it, selectedPaymentType))
                    }
                    "cmb_net" -> {
                        resultPaymentMethods.add(createCmbNetPayMethod(it, selectedPaymentType))
                    }
                    else -> {}
                }
            }

            // 根据指定顺序重排或过滤
            if (sequencedPaymentTypes.size > 0) {
                // Builds the list in the order of the sequence. For example, a sequence
                // ["wx","balance"] over [balance, alipay, wx] gives [wx, balance], and alipay is
                // dropped.
                val tempResult = ArrayList<PaymentMethodInfo>()
                sequencedPaymentTypes.forEach { paymentType ->
                    resultPaymentMethods.forEach {
                        if (paymentType == it.paymentType) {
                            tempResult.add(it)
                        }
                        // The "quickpay" sequence entry also pulls in the add-card entry, so the
                        // add-card entry stays in the place of quickpay.
                        if ("quickpay" == paymentType && "addcard" == it.paymentType) {
                            tempResult.add(it)
                        }
                    }
                }
                // Entries whose type is not in the sequence are removed from the result.
                resultPaymentMethods = tempResult
            }

            if (resultPaymentMethods.size > 0) {
                // Checks the first entry only when nothing is checked and a selection was given.
                // For example, a selection of "balance" with no balance entry selects whatever
                // came first, and a null selection leaves all unchecked.
                if (resultPaymentMethods.find { it.isChecked } == null && !TextUtils.isEmpty(selectedPaymentType)) {
                    resultPaymentMethods[0].isChecked = true
                }
            }

            // 如果是签约支付 默认选中后续支付专页
            if (PayTypeCache.checkoutResponseBean?.data?.isSignAndPay() == true) {
                // Under sign-and-pay a checked withholding entry is unchecked, and the first entry
                // that is not withholding and has status "1" is checked. For example,
                // [alipay(withholding, checked), wx("1")] ends with wx checked.
                val signPayMethod: PaymentMethodInfo? = resultPaymentMethods.find {
                    it.isChecked && it.is_sign_withholding
                }
                signPayMethod?.apply {
                    this.isChecked = false
                    // If no entry qualifies, the list ends with nothing checked.
                    resultPaymentMethods.find { !it.is_sign_withholding && it.status == "1" }?.isChecked = true
                }
            }

            return resultPaymentMethods
        }

        /**
         * 构造“带卡选择”的列表（老链路）
         * 与 buildPaymentMethods 的差异：
         * - quickpay 分支只构造卡号与 payTypeCache 当前选中支付方式卡号一致的卡（而不是只取第一张）
         * - 只处理 cmb_net/bytepay/wx/alipay
         */
        fun buildPaymentMethodsWithCard(
            context: Context?,
            paymentTypes: ArrayList<TypeItems>,
            payTypeCache: PayTypeCache?,
            sequencedPaymentTypes: ArrayList<String>,
            selectedPaymentType: String?
        ): ArrayList<PaymentMethodInfo> {
            // Follows the same steps as buildPaymentMethods, but handles only cmb_net, bytepay, wx
            // and alipay, and takes its cards from the expanded item.
            var resultPaymentMethods: ArrayList<PaymentMethodInfo> = ArrayList()
            paymentTypes.forEach {
                when (it.ptcode ?: return@forEach){
                    "cmb_net" -> {
                        resultPaymentMethods.add(createCmbNetPayMethod(it, selectedPaymentType))
                    }
                    "bytepay" -> {
                        // bytepay 可用时展开其下的余额/银行卡渠道
                        if (!BytePayAvailability.isBytePayUnavailable(context)) {
                            it.paytype_item = PayTypeCache.getCJPayPayTypeItemInfo()
                            it.paytype_item.paytype_info.pay_channels.forEach { payChannel ->
                                when (payChannel ?: return@forEach) {
                                    "balance" -> {
                                        resultPaymentMethods.add(createBalancePayMethod(it.paytype_item.paytype_info, selectedPaymentType))
                                    }
                                    "quickpay" -> {
                                        // The size check uses the raw card list, so cards with an
                                        // empty bank_card_id still count here and prevent the
                                        // add-card entry.
                                        if (it.paytype_item.paytype_info.quick_pay.cards.size > 0) {
                                            // Adds every card whose card_no equals the cached
                                            // selected method's card_no. If none match, or
                                            // payTypeCache is null and no card_no is null,
                                            // quickpay adds nothing.
                                            it.paytype_item.paytype_info.quick_pay.cards.forEach { card ->
                                                if (card.card_no == payTypeCache?.selectedPaymentMethod?.card_no) {
                                                    resultPaymentMethods.add(createCardPayMethod(it.paytype_item.paytype_info, card, selectedPaymentType))
                                                }
                                            }
                                        } else {
                                            resultPaymentMethods.add(createAddCardPayMethod(it.paytype_item.paytype_info, selectedPaymentType))
                                        }
                                    }
                                }
                            }
                        }

                    }
                    "wx" -> {
                        resultPaymentMethods.add(createWxPayMethod(it, selectedPaymentType))
                    }
                    "alipay" -> {
                        resultPaymentMethods.add(createAlipayPayMethod(it, selectedPaymentType))
                    }
                }
            }

            // Reorders and filters exactly as buildPaymentMethods does, with "quickpay" also
            // pulling in "addcard".
            if (sequencedPaymentTypes.size > 0) {
                val tempResult: ArrayList<PaymentMethodInfo> = ArrayList()
                sequencedPaymentTypes.forEach { paymentType ->
                    resultPaymentMethods.forEach {
                        if (paymentType == it.paymentType) {
                            tempResult.add(it)
                        }
                        if ("quickpay" == paymentType && "addcard" == it.paymentType) {
                            tempResult.add(it)
                        }
                    }
                }
                resultPaymentMethods = tempResult
            }

            // Default selection follows the same rule as in buildPaymentMethods, written as one
            // condition.
            if (resultPaymentMethods.size > 0 && resultPaymentMethods.find { it.isChecked } == null && !TextUtils.isEmpty(selectedPaymentType)) {
                resultPaymentMethods[0].isChecked = true
            }

            // 如果是签约支付 默认选中后续支付专页
            if (PayTypeCache.checkoutResponseBean?.data?.isSignAndPay() == true) {
                // Same sign-and-pay reselection as buildPaymentMethods. If no active entry without
                // withholding exists, nothing stays checked.
                val signPayMethod = resultPaymentMethods.find {
                    it.isChecked && it.is_sign_withholding
                }
                signPayMethod?.apply {
                    this.isChecked = false
                    resultPaymentMethods.find { !it.is_sign_withholding && it.status == "1" }?.isChecked = true
                }
            }

            return resultPaymentMethods
        }

        /**
         * 判定某张卡是否可选（前端规则）
         * 条件：
         * - info.isCardAvailable() 且 卡号不在最近卡号列表（isRecentCard）中
         */
        fun isCardSelectable(paymentMethodInfo: PaymentMethodInfo): Boolean {
            // A card that was pushed by pushPaymentCardNo counts as recent and is therefore
            // reported as not selectable, even when isCardAvailable() is true.
            val isRecent = this.isRecentCard(paymentMethodInfo.card_no)
            return paymentMethodInfo.isCardAvailable() && !isRecent
        }

        /**
         * 构造支付宝（老链路，alipay）
         * 选中态：checked=(paymentType == "alipay")
         * 签约能力：
         * - is_sign_withholding = (checkoutResponseBean.data.isSignAndPay() && data.sign_status==1)
         */
        fun createAlipayPayMethod(data: TypeItems, paymentType: String?): PaymentMethodInfo {
            // Status, titles, mark and need_pwd come from the server item. card_no and paymentType
            // are the fixed "alipay", and the tt_* fields are blank.
            val payMethod = PaymentMethodInfo()
            payMethod.icon_url = data.icon_url
            if (data.status == 1) {
                payMethod.status = "1"
            } else {
                payMethod.status = "0"
            }
            payMethod.title = data.title
            payMethod.sub_title = data.sub_title
            payMethod.sub_title_color = data.sub_title_color
            payMethod.mark = data.mark
            payMethod.card_no = "alipay"
            payMethod.isChecked = "alipay" == paymentType
            payMethod.paymentType = "alipay"
            payMethod.need_pwd = data.need_pwd
            payMethod.need_send_sms = ""
            payMethod.mobile_mask = ""
            payMethod.tt_mark = ""
            payMethod.tt_title = ""
            payMethod.tt_sub_title = ""
            payMethod.tt_icon_url = ""
            //标记为先代扣后支付
            payMethod.is_sign_withholding =
                PayTypeCache.checkoutResponseBean?.data?.isSignAndPay() == true && data.sign_status == 1
            return payMethod
        }

        /**
         * Returns the bytepay cards that have a non-empty bank_card_id, in server order, and an
         * empty list when there is no response or no bytepay item.
         */
        fun getBankCards(data: CounterResponseBean?): List<Card> {

            if (data == null) {

                return ArrayList<Card>()

            }

            // 判断非空
            val bytePayData = data.data.paytype_items.find { it.ptcode == "bytepay" }
            bytePayData?.let {
                val dataList =
                    bytePayData.paytype_item.paytype_info.quick_pay.cards
                // filter returns a new list, so callers do not receive the response's own card
                // list.
                val result = dataList.filter { !TextUtils.isEmpty(it.bank_card_id) }
                return result
            }

            return ArrayList<Card>()

        }

        /**
         * 将选中的卡号置顶到“最近列表”
         * 结构：
         * - PayTypeCache.recentCardNos（ArrayList<String>）：最近卡号队列（去重、最前为最近）
         * - PayTypeCache.recentPaymentTypes（ArrayList<String>）：最近支付类型
         */
        fun pushPaymentCardNo(cardNo: String?) {

            // Empty or null numbers are ignored, so the list never holds them.
            if (TextUtils.isEmpty(cardNo)) {

                return

            }

            // Creates the list when it does not exist yet, so the remove and insert below have a
            // target.
            if (PayTypeCache.recentCardNos == null) {
                PayTypeCache.recentCardNos = ArrayList<String>()
            }

            // A card number that is already present moves to index 0, like a new one. Because of
            // this, the list holds no duplicates, and the most recently used number is first.
            PayTypeCache.recentCardNos.remove(cardNo)
            PayTypeCache.recentCardNos?.add(0, cardNo)

        }

        /**
         * 构造微信支付（老链路，wx）
         * 选中态：checked=(paymentType == "wx")
         * 签约能力：
         * - is_sign_withholding = (checkoutResponseBean.data.isSignAndPay() && data.sign_status==1)
         */
        fun createWxPayMethod(data: TypeItems, paymentType: String?): PaymentMethodInfo {
            // Built the same way as the alipay entry, with the fixed code "wx" and the same
            // withholding rule.
            val payMethod = PaymentMethodInfo()
            payMethod.icon_url = data.icon_url
            if (data.status == 1) {
                payMethod.status = "1"
            } else {
                payMethod.status = "0"
            }
            payMethod.title = data.title
            payMethod.sub_title = data.sub_title
            payMethod.sub_title_color = data.sub_title_color
            payMethod.mark = data.mark
            payMethod.card_no = "wx"
            payMethod.isChecked = "wx" == paymentType
            payMethod.paymentType = "wx"
            payMethod.need_pwd = data.need_pwd
            payMethod.need_send_sms = ""
            payMethod.mobile_mask = ""
            payMethod.tt_mark = ""
            payMethod.tt_title = ""
            payMethod.tt_sub_title = ""
            payMethod.tt_icon_url = ""
            //标记为先代扣后支付
            payMethod.is_sign_withholding =
                PayTypeCache.checkoutResponseBean?.data?.isSignAndPay() == true && data.sign_status == 1
            return payMethod
        }

        /**
         * Records a payment type at the front of PayTypeCache.recentPaymentTypes, ignoring empty
         * values.
         */
        fun pushPaymentType(paymentType: String?) {

            if (TextUtils.isEmpty(paymentType)) {

                return

            }

            // Unlike pushPaymentCardNo, an earlier copy is not removed. For example, pushing "wx"
            // onto ["wx","balance"] gives ["wx","wx","balance"].
            val paymentTypes = PayTypeCache.recentPaymentTypes

            if (paymentTypes == null) {

                PayTypeCache.recentPaymentTypes = ArrayList<String>()

            }

            PayTypeCache.recentPaymentTypes?.add(0, paymentType)

        }

        /**
         * 判断是否开通余额（老/新链路分发）
         * 新样式：PayTypeUtils.isBalanceEnabled()
         * 旧样式：PayTypeCache.getCJPayPayTypeItemInfo() 后，查 balance.status=="1"
         */
        fun isBalanceEnabled(data: CounterResponseBean?): Boolean {

            // In the new style the answer comes from PayTypeUtils, and the data argument is never
            // read in either branch.
            if (CashDeskStyleHelper.isNewStyle()) {

                return PayTypeUtils.isBalanceEnabled()

            }

            val payData = PayTypeCache.getCJPayPayTypeItemInfo()

            // Balance counts as enabled only when "balance" is among pay_channels and its status
            // is exactly "1". A missing channel gives false, whatever the status.
            payData.paytype_info.pay_channels.forEach {

                if ("balance" == it) {

                    return payData.paytype_info.balance.status == "1"

                }

            }

            return false

        }

        /**
         * Built the same way as the other server-driven channels, with the fixed code "qrcode" and
         * no withholding flag.
         */
        fun createQrcodePayMethod(data: TypeItems, dataType: String?): PaymentMethodInfo {
            val payMethod = PaymentMethodInfo()
            payMethod.icon_url = data.icon_url
            if (data.status == 1) {
                payMethod.status = "1"
            } else {
                payMethod.status = "0"
            }
            payMethod.title = data.title
            payMethod.sub_title = data.sub_title
            payMethod.sub_title_color = data.sub_title_color
            payMethod.mark = data.mark
            payMethod.card_no = "qrcode"
            payMethod.isChecked = "qrcode" == dataType
            payMethod.paymentType = "qrcode"
            payMethod.need_pwd = data.need_pwd
            payMethod.need_send_sms = ""
            payMethod.mobile_mask = ""
            payMethod.tt_mark = ""
            payMethod.tt_title = ""
            payMethod.tt_sub_title = ""
            payMethod.tt_icon_url = ""
            return payMethod
        }

        /**
         * Built the same way as the qrcode entry, with the fixed code "cmb_net".
         */
        fun createCmbNetPayMethod(data: TypeItems, dataType: String?): PaymentMethodInfo {
            val payMethod = PaymentMethodInfo()
            payMethod.icon_url = data.icon_url
            if (data.status == 1) {
                payMethod.status = "1"
            } else {
                payMethod.status = "0"
            }
            payMethod.title = data.title
            payMethod.sub_title = data.sub_title
            payMethod.sub_title_color = data.sub_title_color
            payMethod.mark = data.mark
            payMethod.card_no = "cmb_net"
            payMethod.isChecked = "cmb_net" == dataType
            payMethod.paymentType = "cmb_net"
            payMethod.need_pwd = data.need_pwd
            payMethod.need_send_sms = ""
            payMethod.mobile_mask = ""
            payMethod.tt_mark = ""
            payMethod.tt_title = ""
            payMethod.tt_sub_title = ""
            payMethod.tt_icon_url = ""
            return payMethod
        }

        /**
         * Serializes the cached promotion process with JsonParser, giving an empty string when
         * there is none. The data argument is not used.
         */
        fun getPromotionProcessJson(data: CounterResponseBean?): String {
            val promotionProcess: PromotionProcessInfo? = PayTypeCache.getCJPayPayTypeItemInfo().promotion_process
            if (promotionProcess != null)
            {
                return JsonParser.toJsonObject(promotionProcess).toString()
            }
            return ""
        }

        // 判断是否有余额渠道
        fun hasBalanceChannel(data: CounterResponseBean?): Boolean {

            // The new style asks PayTypeUtils about a home-page balance, and the old style only
            // checks that the channel is listed, whatever its status.
            if (CashDeskStyleHelper.isNewStyle()) {

                return PayTypeUtils.hasHomePageBalance()

            }

            PayTypeCache.getCJPayPayTypeItemInfo().paytype_info.pay_channels.forEach {

                if ("balance" == it) {

                    return true

                }

            }

            return false

        }

        /**
         * Decides from the first bytepay item that lists a "quickpay" channel, returning whether
         * enable_bind_card is exactly "1".
         */
        fun canBindCard(data: CounterResponseBean?): Boolean {

            if (data == null) {

                return false

            }

            data.data.paytype_items.forEach {

                // Items that are not bytepay are skipped, and the loop goes on to the next item.
                if (it.ptcode != "bytepay") {

                    return@forEach

                }

                it.paytype_item.paytype_info.pay_channels.forEach { payChannel ->

                    if ("quickpay" == payChannel) {

                        // Returns from canBindCard itself, not just from the lambda. A bytepay
                        // item with no quickpay channel lets the search continue, and no match at
                        // all gives false.
                        return it.paytype_item.paytype_info.quick_pay.enable_bind_card == "1"

                    }

                }

            }

            return false

        }

        /**
         * 是否属于最近刚用过的卡（用于“可选”判定）
         * 数据来源：
         * - PayTypeCache.recentCardNos：最近卡号列表（ArrayList<String>）
         */
        fun isRecentCard(cardNo: String?): Boolean {

            // A list that was never created means no card is recent. The check uses equality on
            // the strings, and a null cardNo is looked up as well.
            val paymentCardNos = PayTypeCache.recentCardNos

            return paymentCardNos != null && paymentCardNos.contains(cardNo)

        }

        /**
         * Returns user_info from the cached pay-type item, and the data argument is ignored.
         */
        fun getUserInfo(data: CounterResponseBean?): UserInfo {
            val payTypeData = PayTypeCache.getCJPayPayTypeItemInfo()
            return payTypeData.user_info
        }

        /**
         * Pay items are to be shown only when payItemsShowNum is positive, so 0 or a negative
         * count gives false.
         */
        fun shouldShowPayItems(): Boolean {
            val payTypeProcessData = PayTypeCache.checkoutResponseBean
            val payItemsShowNum: Int = payTypeProcessData.payItemsShowNum
            return payItemsShowNum > 0
        }
    }
}
