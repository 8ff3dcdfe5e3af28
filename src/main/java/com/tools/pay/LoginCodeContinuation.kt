/*
 * Completes a type-0 login with the stored pending callback, then clears that callback.
 */
package com.tools.pay

internal object LoginCodeContinuation {
    suspend fun run(code: String) {
        AlipayAuthHandler.loginWithAuthCode(0, code, AlipayAuthHandler.pendingCallback)
        AlipayAuthHandler.pendingCallback = null
    }
}
