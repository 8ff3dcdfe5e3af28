// Stand-in for the carrier one-key login SDK: a phone with a SIM. The environment check passes once the SDK info
// is set, the pre-fetch reads the SIM's number, and the auth page (LoginAuthActivity) is a plain page whose login
// button hands back a token it issued.
package com.mobile.auth.gatewayauth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.mobile.auth.gatewayauth.model.TokenRet
import java.util.UUID

class PhoneNumberAuthHelper private constructor() {

    private val main = Handler(Looper.getMainLooper())
    private var sdkInfo: String? = null

    internal var tokenListener: TokenResultListener? = null
    internal var uiClickListener: AuthUIControlClickListener? = null
    internal val viewConfigs = linkedMapOf<String, AuthRegisterViewConfig>()
    internal val privacyViewConfigs = linkedMapOf<String, AuthRegisterViewConfig>()
    internal val xmlConfigs = mutableListOf<AuthRegisterXmlConfig>()
    internal var uiConfig = AuthUIConfig.Builder().create()
    internal var page: LoginAuthActivity? = null

    val reporter = PnsReporter()

    /** The SIM's number once accelerateLoginPage fetched it, masked as the page shows it. */
    var maskedNumber: String? = null
        private set

    /** The tokens this SDK handed out, newest last. */
    val issuedTokens = mutableListOf<String>()

    fun setAuthSDKInfo(info: String) {
        sdkInfo = info
    }

    fun setAuthListener(listener: TokenResultListener?) {
        tokenListener = listener
    }

    fun setUIClickListener(listener: AuthUIControlClickListener) {
        uiClickListener = listener
    }

    /**
     * Ignores the type and checks only that SDK info was set. The SDK's check tests the network
     * and the SIM.
     */
    fun checkEnvAvailable(type: Int) {
        val listener = tokenListener
        main.post {
            if (sdkInfo != null) listener?.onTokenSuccess(TokenRet("600024", "env ok", null).toJson())
            else listener?.onTokenFailed(TokenRet("600025", "no sdk info", null).toJson())
        }
    }

    /**
     * Answers at once, on the caller's thread, and ignores the timeout. The SDK's pre-fetch
     * answers later, after a network request, and can time out.
     */
    fun accelerateLoginPage(timeout: Int, listener: PreLoginResultListener) {
        maskedNumber = MASKED_NUMBER
        listener.onTokenSuccess(maskedNumber!!)
    }

    fun getLoginToken(context: Context?, timeout: Int) {
        context ?: return
        val intent = Intent(context, LoginAuthActivity::class.java)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Empty here, while the SDK hides the loading indicator on its auth page.
     */
    fun hideLoginLoading() {}

    fun quitLoginPage() {
        page?.finish()
        page = null
    }

    fun quitPrivacyPage() {
        page?.privacyAlert?.dismiss()
    }

    fun removeAuthRegisterXmlConfig() = xmlConfigs.clear()
    fun removeAuthRegisterViewConfig() = viewConfigs.clear()
    fun removePrivacyAuthRegisterViewConfig() = privacyViewConfigs.clear()
    fun removePrivacyRegisterXmlConfig() {}

    fun addAuthRegistViewConfig(id: String, config: AuthRegisterViewConfig) {
        viewConfigs[id] = config
    }

    fun addAuthRegisterXmlConfig(config: AuthRegisterXmlConfig) {
        xmlConfigs += config
    }

    fun addPrivacyAuthRegistViewConfig(id: String, config: AuthRegisterViewConfig) {
        privacyViewConfigs[id] = config
    }

    fun setAuthUIConfig(config: AuthUIConfig) {
        uiConfig = config
    }

    internal fun onPageShown(page: LoginAuthActivity) {
        this.page = page
        tokenListener?.onTokenSuccess(TokenRet("600001", "page shown", null).toJson())
    }

    internal fun issueToken() {
        val token = UUID.randomUUID().toString()
        issuedTokens += token
        tokenListener?.onTokenSuccess(TokenRet("600000", "token", token).toJson())
    }

    internal fun cancel(page: LoginAuthActivity) {
        uiClickListener?.onClick("700000", page, null)
        tokenListener?.onTokenFailed(TokenRet("700000", "user cancel", null).toJson())
        page.finish()
    }

    companion object {
        /** The number of this phone's SIM. */
        const val SIM_NUMBER = "13800138000"

        /** The SIM's number as the auth page shows it. */
        internal val MASKED_NUMBER = SIM_NUMBER.replaceRange(3, 7, "****")

        /** The one SDK instance, for its auth page. */
        internal var current: PhoneNumberAuthHelper? = null
            private set

        @JvmStatic
        fun getInstance(context: Context, listener: TokenResultListener?): PhoneNumberAuthHelper =
            (current ?: PhoneNumberAuthHelper().also { current = it }).apply { tokenListener = listener }
    }
}
