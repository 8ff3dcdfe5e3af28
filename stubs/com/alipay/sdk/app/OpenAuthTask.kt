// Stand-in for the Alipay SDK's OpenAuthTask (and the Alipay app behind it): a sign-in service, so every authorisation answers that the user cancelled (6001), with no result bundle.
package com.alipay.sdk.app

import android.app.Activity
import android.os.Bundle

class OpenAuthTask(private val activity: Activity) {

    enum class BizType { AccountAuth }

    fun interface Callback {
        fun onResult(resultCode: Int, memo: String?, bizResult: Bundle?)
    }

    fun execute(scheme: String, bizType: BizType, params: Map<String, String>, callback: Callback, isShowLoading: Boolean) {
        callback.onResult(6001, "用户取消", null)
    }
}
