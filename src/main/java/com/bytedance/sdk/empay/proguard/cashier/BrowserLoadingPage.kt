/*
 * Loading page for a browser launch that reads user fields, token, the sign-and-pay flag and the
 * version straight from the base class's query params. It sets the fixed source browser as the
 * shared title with an empty subtitle, and reports outcomes to the outer pay callback.
 */
package com.bytedance.sdk.empay.proguard.cashier

import android.app.Activity
import android.view.View
import app.pay.PayResultCodes
import com.android.ttcjpaysdk.base.CJPayCallBackCenter
import paytype.PayTypeCache

class BrowserLoadingPage(rootView: View?, private val hostActivity: Activity?) :
    DouyinLoadingPage(rootView, hostActivity) {
    override val source: String
        get() = "browser"

    override fun parseIntentData() {
        super.parseIntentData()
        params?.let { p ->
            nickName = p["nickName"] ?: ""
            bindPhone = p["bindPhone"] ?: ""
            avatar = p["avatar"] ?: ""
            createTime = p["rooter_create_time"]?.toLong() ?: 0L
            coldStart = p["cold_start"] ?: ""
            // Unlike the other fields, token stays null when the query has no token key.
            token = p["token"]
            signAndPay = "sign_and_pay" == p["pay_source"]
            PayTypeCache.globalState.isDefault = signAndPay
            PayTypeCache.globalState.title = source
            dypayVersion = p["dypay_version"] ?: ""
            PayTypeCache.globalState.subtitle = ""
        }
    }

    override fun finishWithCode(resultCode: Int, dataStr: String?) {
        // Any code other than 0 or 1 is reported as failed.
        val result = when (resultCode) {
            0 -> PayResultCodes.success
            1 -> PayResultCodes.cancelled
            2 -> PayResultCodes.failed
            else -> PayResultCodes.failed
        }
        CJPayCallBackCenter.getInstance().getOuterPayCallback()?.onPayResult(PayResultCodes.toJsonResult(result))
    }
}
