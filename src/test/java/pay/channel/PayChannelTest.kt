package pay.channel

import alipay.AlipayPayment
import android.content.Context
import com.android.ttcjpaysdk.base.service.ICJPayBasisPaymentService
import com.tools.pay.PaySdk
import com.tools.pay.payActivity
import com.tools.pay.startPaySdk
import com.tools.pay.waitUntil
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.PayRoutes
import wxpay.WxPayChannel

/** The cashier's Alipay and WeChat launchers, as a host starts them with the gateway's pay params. */
@RunWith(RobolectricTestRunner::class)
class PayChannelTest {
    /** What the host's two callbacks were told, in order. */
    private val seen = mutableListOf<String>()
    private val events = mutableListOf<String>()
    private val payCallback = object : ICJPayBasisPaymentService.OnPayResultCallback {
        override fun onEvent(event: String, params: String) { synchronized(events) { events += event } }
        override fun onShowErrorInfo(context: Context, errorInfo: String) { seen += "error $errorInfo" }
        override fun onSuccess(code: Int) { seen += "success $code" }
        override fun onFailure(code: Int) { seen += "failure $code" }
        override fun onCancel(code: Int) { seen += "cancel $code" }
        override fun onDisplayCMBEnterToast(context: Context, text: String) {}
    }
    private val resultCallback = object : ICJPayBasisPaymentService.OnResultCallback {
        override fun onResult(result: JSONObject) { seen += "result $result" }
    }

    @Before
    fun setUp() {
        startPaySdk()
    }

    private fun params(payWay: Int, sdkInfo: Map<String, String>) = JSONObject(mapOf("data" to mapOf(
        "pay_way" to payWay, "sdk_info" to sdkInfo, "trade_info" to mapOf("way" to payWay, "trade_no" to "T1")
    )))

    /** A pay server order for Alipay, its order string as the gateway's url. */
    private fun alipayParams(paid: Boolean): JSONObject {
        val order = runBlocking { PaySdk.createOrder("vip_year_ali", null) }!!
        if (paid) PayRoutes.markPaid(PayRoutes.lastOrderId()!!)
        return params(2, mapOf("url" to order.getAliPayParams()!!, "sign" to order.sign!!))
    }

    @Test
    fun alipayLaunchReportsTheStandInsAnswer() {
        val activity = payActivity().get()
        AlipayPayment(activity, "", alipayParams(paid = true), payCallback, resultCallback).startPay()
        waitUntil { seen.size == 2 }
        assertEquals(listOf("success 0", """result {"code":0,"raw_code":"9000"}"""), seen)
        assertEquals(listOf("wallet_pay_by_sdk", "wallet_pay_callback"), events)
        seen.clear()
        AlipayPayment(activity, "", alipayParams(paid = false), payCallback, resultCallback).startPay()
        waitUntil { seen.size == 2 }
        assertEquals(listOf("cancel 104", """result {"code":2,"raw_code":"6001"}"""), seen)
    }

    @Test
    fun alipayWithoutSignFailsBeforeLaunch() {
        val url = alipayParams(paid = true).getJSONObject("data").getJSONObject("sdk_info").getString("url")
        AlipayPayment(payActivity().get(), "", params(2, mapOf("url" to url)), payCallback, resultCallback).startPay()
        assertEquals(listOf("error 支付参数为空"), seen)
        assertFalse(events.contains("wallet_pay_by_sdk"))
    }

    private val wxInfo = mapOf("app_id" to "wxstubpayapp", "partner_id" to "stubpartner", "nonce_str" to "n1",
        "timestamp" to "1700000000", "sign" to "s1")

    @Test
    fun wechatLaunchReportsNotInstalled() {
        WxPayChannel(payActivity().get(), "", params(1, wxInfo + ("prepay_id" to "wx1")), payCallback, resultCallback).startPay()
        assertEquals(listOf("error 未安装微信", """result {"code":3,"msg":"未安装微信"}"""), seen)
    }
}
