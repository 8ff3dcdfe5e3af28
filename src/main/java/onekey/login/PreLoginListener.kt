/*
 * Receives the pre-fetch result and only logs it. Both outcomes go through logError, so nothing is
 * written unless debug logging is on.
 */
package onekey.login

import com.mobile.auth.gatewayauth.PreLoginResultListener

class PreLoginListener : PreLoginResultListener {
    override fun onTokenFailed(code: String, msg: String) {
        PhoneLoginLog.logError("PhoneLoginHelper", "预取号失败(不影响之后正确取号)：, $msg")
    }

    override fun onTokenSuccess(token: String) {
        PhoneLoginLog.logError("PhoneLoginHelper", "预取号成功: $token")
    }
}
