/*
 * Fetches Alipay authorization parameters from the pay server, then runs one of two authorization
 * paths with them. The HTTP call is bridged into the coroutine through AlipayAuthInfoCallback. A
 * parameter string marked as pure OAuth goes to AlipayAuthHandler; any other string runs through
 * the SDK's AuthTask, whose result goes to AuthResultHandler on the main thread. If the parameters
 * are empty, the callback gets failure code -3 instead.
 */
package com.tools.pay

import app.pay3.AlipayAuthInfo
import app.pay3.AuthResult
import android.app.Activity
import com.alipay.sdk.app.AuthTask
import pay.core.AuthCallback
import pay.core.log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Request

/**
 * 支付宝授权登录流程
 */

internal class AlipayAuthJob(
    private val activity: Activity,
    private val callback: AuthCallback?
) {

    suspend fun start() {
        val url = "${PayApi.baseUrl}/api/v1/user/ali/auth/param"
        // Suspends until AlipayAuthInfoCallback resumes it with the server's auth parameters, or with
        // null.
        val alipayAuthInfo = suspendCancellableCoroutine<AlipayAuthInfo?> { continuation ->
            val request = Request.Builder()
                .url(url)
                .get()
                .build()
            PayApi.client.newCall(request).enqueue(AlipayAuthInfoCallback(continuation))
        }

        // A failed fetch (null) and a null authInfo both become an empty string, so both take the
        // failure path below.
        val info = alipayAuthInfo?.authInfo ?: ""

        if (info.isEmpty()) {
            // The failure callback is invoked on the main dispatcher, the same as the AuthTask
            // result handling further down.
            withContext(Dispatchers.Main) {
                callback?.onFailure(
                    -3,
                    "",
                    PaySdk.context.getString(R.string.pay_sdk_alipay_param_fail)
                )
            }
            return
        }

        // Only strings containing this marker skip AuthTask; every other non-empty parameter
        // string runs authV2 here.
        if (info.contains("auth_type=PURE_OAUTH_SDK")) {// 此为纯授权处理方式

            AlipayAuthHandler.startAlipayAuth(activity, info, callback)

        } else {// 此为授权登录处理方式

            val authTask = AuthTask(activity)
            // 调用授权接口，获取授权结果
            val result = authTask.authV2(info, true)
            val authResult = AuthResult(result, true)

            log("alipay AuthTask authV2 result $authResult")
            withContext(Dispatchers.Main) {
                AuthResultHandler.handle(authResult, callback)
            }
        }

    }
}
