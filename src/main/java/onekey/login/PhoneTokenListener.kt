package onekey.login

import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import app.login.AccelerateLoginPageCoroutine
import phonelogin.core.LoginState

class PhoneTokenListener : TokenResultListener {
    override fun onTokenSuccess(s: String) {
        val config: OneKeyLoginPage? = LoginState.dialogConfig
        try {
            PhoneLoginLog.logInfo("初始化时检查环境成功 checkEnvAvailable true\uFF1A$s")
            val tokenRet = TokenRet.fromJson(s)
            if ("600024" == tokenRet.code) {
                // Start the follow-up coroutine once the environment check reports 600024
                kotlinx.coroutines.g_2.d(
                    kotlinx.coroutines.i0_2.b(),
                    kotlinx.coroutines.u0_2.b(),
                    null,
                    AccelerateLoginPageCoroutine(null),
                    2,
                    null
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onTokenFailed(s: String) {
        val config: OneKeyLoginPage? = LoginState.dialogConfig
        PhoneLoginLog.logError("PhoneLoginHelper", "初始化时检查环境失败 checkEnvAvailable false：$s")
    }
}
