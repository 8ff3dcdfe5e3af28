/*
 * Checks PaymentMethods and PayVoucherUtils against a counter response parsed from JSON. The
 * response has alipay, wx and a bytepay item whose channels yield the balance and quickpay rows.
 * Each test caches the response in PayTypeCache before building, as the counter page does, and
 * tearDown clears it. The built list follows sorted_ptcodes and is read for titles, checked state,
 * card counts and voucher arrays.
 */
package com.tools.cashier

import app.voucher.PayVoucherUtils
import app.voucher.PaymentMethods
import com.android.ttcjpaysdk.base.CJPayConfig
import com.android.ttcjpaysdk.integrated.counter.data.CounterResponseBean
import com.android.ttcjpaysdk.integrated.counter.data.PaymentMethodInfo
import json.JsonParser
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import paytype.PayTypeCache

/** The cashier's method list and vouchers, built from a counter response as the counter page hands it over. */
@RunWith(RobolectricTestRunner::class)
class PaymentMethodsTest {

    /**
     * paySource and wxSigned vary the fixture: sign_and_pay with wx signed changes which method
     * starts checked. Only the first card carries a voucher and a front_bank_code.
     */
    private fun counterResponse(paySource: String = "pay", wxSigned: Int = 0): CounterResponseBean {
        val json = JSONObject("""
        {"data": {"pay_source": "$paySource", "sorted_ptcodes": ["wx", "balance", "quickpay", "alipay"],
          "paytype_items": [
            {"ptcode": "alipay", "status": 1, "title": "支付宝", "need_pwd": "0"},
            {"ptcode": "wx", "status": 1, "title": "微信", "sign_status": $wxSigned},
            {"ptcode": "bytepay", "status": 1, "paytype_item": {"paytype_info": {
              "pay_channels": ["balance", "quickpay"],
              "balance": {"status": "1", "title": "余额"},
              "quick_pay": {"title": "银行卡", "cards": [
                {"bank_card_id": "c1", "card_no": "n1", "card_no_mask": "6222001234", "front_bank_code_name": "招商银行",
                 "card_type_name": "储蓄卡", "status": "1", "front_bank_code": "CMB",
                 "voucher_info": {"vouchers_label": "减1元", "vouchers": [{"voucher_no": "v1", "voucher_type": "discount_voucher", "reduce_amount": 100, "label": "减1元"}]}},
                {"bank_card_id": "c2", "card_no": "n2", "card_no_mask": "6228005678", "front_bank_code_name": "农业银行",
                 "card_type_name": "储蓄卡", "status": "1"}
              ]}}}}
          ]}}
        """)
        return JsonParser.fromJson(json, CounterResponseBean::class.java)!!
    }

    @After
    fun tearDown() {
        PayTypeCache.checkoutResponseBean = null
    }

    @Test
    fun methodsComeInSequenceOrderWithTheFirstChecked() {
        CJPayConfig.context = RuntimeEnvironment.getApplication()
        val response = counterResponse()
        PayTypeCache.checkoutResponseBean = response
        val sequence = ArrayList(response.data.sorted_ptcodes)

        // The last argument is dypay here, and the first method in sequence, wx, still comes out
        // checked.
        val methods = PaymentMethods.buildPaymentMethods(RuntimeEnvironment.getApplication(), response.data.paytype_items, sequence, "dypay")

        assertEquals(listOf("wx", "balance", "quickpay", "alipay"), methods.map { it.paymentType })
        assertEquals(listOf(true, false, false, false), methods.map { it.isChecked })
        // The single quickpay row takes the first card's title and card_no. Its title joins bank
        // name, card type and the last four of the mask.
        assertEquals("招商银行储蓄卡(1234)", methods[2].title)
        assertEquals("n1", methods[2].card_no)
        // Both cards are counted, although the list holds only one quickpay row.
        assertEquals(2, PaymentMethods.getBankCardCount(response))
        // The codes are joined with a comma and a space.
        assertEquals("wx, balance, quickpay, alipay", PaymentMethods.getSortedPtcodes(response))
    }

    @Test
    fun signAndPayMovesTheSelectionFromASignedMethodToOneOther() {
        // With sign_and_pay and wx signed (sign_status 1), the selection moves to the next method,
        // balance.
        val response = counterResponse(paySource = "sign_and_pay", wxSigned = 1)
        PayTypeCache.checkoutResponseBean = response

        val methods = PaymentMethods.buildPaymentMethods(RuntimeEnvironment.getApplication(), response.data.paytype_items,
            ArrayList(response.data.sorted_ptcodes), "wx")

        assertEquals(listOf(false, true, false, false), methods.map { it.isChecked })
    }

    @Test
    fun creditPayVouchersComeFromTheChosenInstalmentUnlessAllAreAsked() {
        // Credit pay with two instalments, of which only the 6-instalment one has choose set.
        val creditPay = JsonParser.fromJson(JSONObject("""
            {"paymentType": "creditpay", "pay_type_data": {"credit_pay_methods": [
              {"choose": false, "installment": "3", "voucher_info": {"vouchers": [{"voucher_no": "a", "voucher_type": "free_voucher", "reduce_amount": 50, "label": "免息"}]}},
              {"choose": true, "installment": "6", "voucher_info": {"vouchers": [{"voucher_no": "b", "voucher_type": "discount_voucher", "reduce_amount": 200, "label": "减2元"}]}}
            ]}}
        """), PaymentMethodInfo::class.java)!!

        val chosen = PayVoucherUtils.getVoucherArray(creditPay, "ignored")
        assertEquals(1, chosen.length())
        // Each voucher becomes an object with id, type, reduce, label and front_bank_code.
        // discount_voucher maps to type 0, and front_bank_code holds "6", equal to the chosen
        // instalment.
        assertEquals("""{"id":"b","type":0,"reduce":200,"label":"减2元","front_bank_code":"6"}""", chosen.getJSONObject(0).toString())
        // With the last flag set, the vouchers of every instalment come back in list order, a then
        // b.
        assertEquals(listOf("a", "b"), PayVoucherUtils.getVoucherJsonList(creditPay, null, true).map { it.getString("id") })
    }

    @Test
    fun quickPayVoucherArrayCarriesTheLabelledCardsVouchers() {
        val response = counterResponse()
        PayTypeCache.checkoutResponseBean = response
        val methods = PaymentMethods.buildPaymentMethods(RuntimeEnvironment.getApplication(), response.data.paytype_items,
            ArrayList(response.data.sorted_ptcodes), "quickpay")

        // The quickpay row's card c1 carries voucher v1, which comes out with that card's
        // front_bank_code. Card c2 has no vouchers and adds nothing.
        val vouchers = PayVoucherUtils.getQuickVoucherArray(methods)

        assertEquals(1, vouchers.length())
        assertEquals("v1", vouchers.getJSONObject(0).getString("id"))
        assertEquals("CMB", vouchers.getJSONObject(0).getString("front_bank_code"))
    }
}
