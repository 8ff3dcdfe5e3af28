/*
 * Runs Alipay account authorization and turns the auth code it returns into a backend login.
 * startAlipayAuth opens an OpenAuthTask, and on result code 9000 with a result bundle it hands
 * auth_code to loginWithAuthCode. loginWithAuthCode posts to the login endpoint through an OkHttp
 * call bridged into a coroutine, maps failures to localized messages, and on success fetches the
 * user before reporting onLogin. The object's mutable fields are shared state:
 * LoginCodeContinuation reads and then clears pendingCallback.
 */
package com.tools.pay

import android.app.Activity
import android.net.Uri
import com.alipay.sdk.app.OpenAuthTask
import com.tencent.mm.opensdk.openapi.IWXAPI
import pay.core.AuthCallback
import app.pay3.AuthResult
import pay.core.CoroutineCallback
import pay.core.log
import pay.core.toJsonBody
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import message.PayResponse
import okhttp3.Request

internal object AlipayAuthHandler {

    var pendingAuthResult: AuthResult? = null
    var pendingCallback: AuthCallback? = null

    var wxApi: IWXAPI? = null
    var authState = 0

    fun startAlipayAuth(activity: Activity, authInfo: String, callback: AuthCallback?) {
        OpenAuthTask(activity).execute(
            "pay_auth",
            OpenAuthTask.BizType.AccountAuth,
            mapOf("url" to "https://authweb.alipay.com/auth?$authInfo"),
            { resultCode, resultMsg, result ->
                log("alipay OpenAuthTask result code=$resultCode msg=$resultMsg")
                if (resultCode == 9000 && result != null) {
                    val code = result.getString("auth_code") ?: ""
                    // runBlocking holds the thread that delivers the auth result until both the
                    // login and the user fetch finish; a missing auth_code is still sent, as an
                    // empty string.
                    runBlocking { loginWithAuthCode(1, code, callback) }
                } else {
                    callback?.onFailure(
                        resultCode, "",
                        PaySdk.context.getString(R.string.pay_sdk_alipay_auth_fail)
                    )
                }
            },
            true
        )
    }

    suspend fun loginWithAuthCode(type: Int, code: String, callback: AuthCallback?) {
        // Percent-encoding keeps characters such as & or = in the code from breaking the query
        // string.
        val encodedCode = Uri.encode(code)
        val url = "${PayApi.baseUrl}/api/v1/user/login?type=$type&thirdPlatformCode=$encodedCode"
        // The body is an empty JSON map, so every login parameter travels in the query string.
        val requestBody = emptyMap<String, String>().toJsonBody()
        val request = Request.Builder().url(url).post(requestBody).build()
        // Suspends until CoroutineCallback resumes with the parsed response, or with null.
        val resp = suspendCancellableCoroutine<PayResponse?> { continuation ->
            PayApi.client.newCall(request).enqueue(CoroutineCallback(continuation))
        }

        val isSuccess = resp?.message?.isSuccess == true
        if (!isSuccess) {
            val isConflict = resp?.message?.code == 300
            val messageInfo = resp?.message?.messageInfo
            // Only code 300 with H3016 or H3017 gets a specific message; every other failure,
            // including a null response, gets the generic text.
            val message = if (isConflict) when (messageInfo) {
                "H3016" -> PaySdk.context.getString(R.string.pay_sdk_login_conflict)
                "H3017" -> PaySdk.context.getString(R.string.pay_sdk_login_both_vip)
                else -> PaySdk.context.getString(R.string.pay_sdk_login_fail)
            } else PaySdk.context.getString(R.string.pay_sdk_login_fail)

            // With a null response this reports code -1 and empty info.
            callback?.onFailure(resp?.message?.code ?: -1, resp?.message?.messageInfo ?: "", message)
        } else {
            // A successful login still ends in failure if the follow-up user fetch returns null.
            val user = PaySdkCore.fetchUserInfo()
            if (user != null) callback?.onLogin(user) else callback?.onFailure(-1, "", PaySdk.context.getString(R.string.pay_sdk_login_fail))
        }
    }
}
