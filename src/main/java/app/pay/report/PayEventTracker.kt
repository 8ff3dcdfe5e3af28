/*
 * Builds JSON event payloads for payment outcomes and hands them off. Pay results go to the
 * caller's callback as a string under a fixed event name. Failure reasons go straight to the
 * shared callback center. Both methods swallow any exception, so a failing put or lookup yields a
 * partial payload or no event at all.
 */
package app.pay.report

import com.android.ttcjpaysdk.base.CJPayCallBackCenter
import com.android.ttcjpaysdk.base.service.ICJPayBasisPaymentService
import org.json.JSONObject

class PayEventTracker {
    companion object {
        fun reportPayResult(eventName: String, callbackResult: String, callback: ICJPayBasisPaymentService.OnPayResultCallback?) {
            val jSONObject = JSONObject()
            try {
                jSONObject.put("method", eventName)
                jSONObject.put("error_code", 1)
                jSONObject.put("error_message", callbackResult)
                jSONObject.put("is_install", 1)
                jSONObject.put("other_sdk_version", "")
                val params = CJPayCallBackCenter.getInstance().getCommonParams()
                if (params != null) {
                    // Common parameters are copied after the fixed fields, so a shared key such as
                    // method would be overwritten, and every value is flattened to a string.
                    for (key in params.keys()) {
                        val value = params.optString(key) ?: ""
                        jSONObject.put(key, value)
                    }
                }
            } catch (ignored: Exception) {
            }
            // Sent even when building stopped partway, so the payload may lack fields; nothing is
            // sent when callback is null.
            callback?.onEvent("wallet_pay_callback", jSONObject.toString())
        }

        fun reportPayFailure(payType: String, failureReason: String) {
            try {
                val jSONObject = JSONObject()
                jSONObject.put("pay_type", payType)
                jSONObject.put("failure_reason", failureReason)
                CJPayCallBackCenter.getInstance().onEvent("wallet_rd_thirdpartypay_failure_reason", jSONObject)
            } catch (ignored: Exception) {
            }
        }
    }
}
