/*
 * Fills the shared loading page state from a launch that carries a JSON payInfo payload, then
 * reports outcomes to the outer pay callback. parseIntentData lets the base class parse the query
 * params first and signals the hide_loading_callback receiver. It then copies the user fields and
 * payload values onto the page and into PayTypeCache.globalState, where appId becomes both the
 * page source and the title.
 */
package com.bytedance.sdk.empay.proguard.cashier

import android.app.Activity
import android.os.Bundle
import android.os.ResultReceiver
import android.view.View
import app.pay.PayResultCodes
import app.util.JsonUtils
import com.android.ttcjpaysdk.base.CJPayCallBackCenter
import org.json.JSONObject
import paytype.PayTypeCache

open class AppLoadingPage(rootView: View?, private val hostActivity: Activity?) :
    DouyinLoadingPage(rootView, hostActivity) {
    private var intentJson: JSONObject? = null
    private var appName: String = ""
    private var pkgName: String = ""
    private var appId: String = ""
    override val source: String
        get() = appId

    override fun parseIntentData() {
        super.parseIntentData()
        // Sends result code 0 with an empty Bundle to the receiver passed in the intent; without
        // that extra nothing is sent.
        hostActivity?.intent?.getParcelableExtra<ResultReceiver>("hide_loading_callback")
            ?.send(0, Bundle())
        params?.let { p ->
            nickName = p["nickName"] ?: ""
            bindPhone = p["bindPhone"] ?: ""
            avatar = p["avatar"] ?: ""
            createTime = p["rooter_create_time"]?.toLong() ?: 0L
            coldStart = p["cold_start"] ?: ""
            intentJson = JsonUtils.parseJsonObjectOrEmpty(p["payInfo"])
            intentJson?.let { json ->
                dypayVersion = if (json.has("dypay_version")) {
                    json.optString("dypay_version") ?: ""
                } else {
                    json.optString("version") ?: ""
                }
                token = json.optString("token") ?: ""
                appName = json.optString("appName") ?: ""
                pkgName = json.optString("pkgName") ?: ""
                appId = json.optString("appId")
                signAndPay = json.optString("pay_source") == "sign_and_pay"
                PayTypeCache.globalState.isDefault = signAndPay
                PayTypeCache.globalState.title = appId
                PayTypeCache.globalState.subtitle = appName
            }
        }
    }

    override fun finishWithCode(resultCode: Int, dataStr: String?) {
        // Codes 0, 1 and 2 map to success, cancelled and failed, and any other code also counts as
        // failed.
        val result = when (resultCode) {
            0 -> PayResultCodes.success
            1 -> PayResultCodes.cancelled
            2 -> PayResultCodes.failed
            else -> PayResultCodes.failed
        }
        CJPayCallBackCenter.getInstance().getOuterPayCallback()?.onPayResult(PayResultCodes.toJsonResult(result))
    }
}
