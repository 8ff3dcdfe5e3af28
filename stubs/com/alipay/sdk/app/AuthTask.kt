// Stand-in for the Alipay SDK's AuthTask (and the Alipay app behind it): a sign-in service, so every authorisation answers that the user cancelled (6001).
package com.alipay.sdk.app

import android.app.Activity

class AuthTask(private val activity: Activity) {

    fun authV2(authInfo: String, isShowLoading: Boolean): Map<String, String> =
        mapOf("resultStatus" to "6001", "memo" to "用户取消", "result" to "")
}
