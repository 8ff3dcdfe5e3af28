/*
 * Handles the result of an environment availability check. A success is logged and its JSON
 * parsed, and code 600024 launches accelerateLoginPageCoroutine on the IO dispatcher. A failure is
 * only logged.
 */
package onekey.login

import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import app.login.accelerateLoginPageCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EnvCheckListener : TokenResultListener {
    override fun onTokenSuccess(s: String) {
        try {
            PhoneLoginLog.logInfo("初始化时检查环境成功 checkEnvAvailable true\uFF1A$s")
            val tokenRet = TokenRet.fromJson(s)
            if ("600024" == tokenRet.code) {
                // Start the follow-up coroutine once the environment check reports 600024
                CoroutineScope(Dispatchers.IO).launch { accelerateLoginPageCoroutine() }
            }
        } catch (e: Exception) {
            // Any exception from parsing the payload ends here, so a malformed result is printed
            // and nothing is launched.
            e.printStackTrace()
        }
    }

    override fun onTokenFailed(s: String) {
        PhoneLoginLog.logError("PhoneLoginHelper", "初始化时检查环境失败 checkEnvAvailable false：$s")
    }
}
