package wxpay

import android.os.Looper
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pay.channel.PayParams

/**
 * WeChat's answer fed to a sent pay request, as the app's WXPayEntryActivity feeds it (finish with the errCode).
 * The request is built here: WxPayManager caches one only when the OpenSDK finds a genuine WeChat app.
 */
@RunWith(RobolectricTestRunner::class)
class WxPayRequestTest {
    private val api = WXAPIFactory.createWXAPI(RuntimeEnvironment.getApplication(), "wxstubpayapp", false)
    private val params = PayParams.parse(JSONObject(mapOf("data" to mapOf("pay_way" to 1, "sdk_info" to mapOf(
        "app_id" to "wxstubpayapp", "partner_id" to "p1", "prepay_id" to "wx1", "nonce_str" to "n1",
        "timestamp" to "1700000000", "sign" to "s1"
    )))).toString())

    @Test
    fun fedErrCodesReachSuccessAndCancel() {
        val results = mutableListOf<Pair<Int, String>>()
        for (errCode in listOf("0", "-2", "-1")) {
            // finish maps errCode 0 to code 0, -2 to 2 and -1 to 1, and passes the errCode itself
            // as the message.
            WxPayRequest(api, params, { code, msg -> results += code to msg }, WxPayManager.getInstance(), null).finish(errCode)
        }
        assertEquals(listOf(0 to "0", 2 to "-2", 1 to "-1"), results)
    }

    @Test
    fun aRequestWeChatDoesNotTakeReportsFailure() {
        val results = mutableListOf<Pair<Int, String>>()
        // Nothing here takes the request, so start reports code 1 with "-1". The main looper is
        // idled while polling, since the answer may arrive through it.
        WxPayRequest(api, params, { code, msg -> results += code to msg }, WxPayManager.getInstance(), null).start()
        repeat(100) { if (results.isEmpty()) Thread.sleep(50).also { shadowOf(Looper.getMainLooper()).idle() } }
        assertEquals(listOf(1 to "-1"), results)
    }
}
