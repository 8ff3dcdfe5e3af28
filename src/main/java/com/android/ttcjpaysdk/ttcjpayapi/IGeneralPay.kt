package com.android.ttcjpaysdk.ttcjpayapi

import android.app.Activity

/**
 * Opens a pay schema (web or Lynx page) the host can handle; the answer comes back as
 * {"code":"0"} on success, {"code":"-1"} on failure.
 */
interface IGeneralPay {
    fun pay(
        activity: Activity,
        data: String,
        type: Int,
        merchantId: String,
        appId: String,
        extra: String,
        from: String,
        domain: String,
        callback: IGeneralPayCallback?
    )

    interface IGeneralPayCallback {
        // data may be null, so handle an answer without a body before parsing its code.
        fun onResult(result: Int, data: String?)
    }
}
