/*
 * Maps an Alipay AuthResult onto the callback. Status 9000 with resultCode 200 and a non-empty
 * authCode goes on to a type-1 login. Status 6001 reports cancellation with code -2, and anything
 * else reports a failure.
 */
package com.tools.pay

import pay.core.AuthCallback
import app.pay3.AuthResult

internal object AuthResultHandler {

    suspend fun handle(authResult: AuthResult, callback: AuthCallback?) {
        when (authResult.resultStatus) {
            "9000" -> {
                val code = authResult.authCode ?: ""
                if (authResult.resultCode == "200" && code.isNotEmpty()) {
                    AlipayAuthHandler.loginWithAuthCode(1, code, callback)
                } else {
                    // Covers 9000 with another resultCode or an empty code; a non-numeric
                    // resultCode reports -1.
                    callback?.onFailure(
                        authResult.resultCode.toIntOrNull() ?: -1, "",
                        PaySdk.context.getString(R.string.pay_sdk_alipay_auth_fail)
                    )
                }
            }

            "6001" -> {
                callback?.onFailure(
                    -2, "",
                    PaySdk.context.getString(R.string.pay_sdk_alipay_auth_cancel)
                )
            }

            else -> {
                // For example, status "4000" reports 4000, while a non-numeric status reports -1.
                callback?.onFailure(
                    authResult.resultStatus.toIntOrNull() ?: -1, "",
                    PaySdk.context.getString(R.string.pay_sdk_alipay_auth_fail)
                )
            }
        }
    }
}
