/*
 * Handles the token results from the gateway auth SDK for one-key phone login. On success it
 * closes the active loading indicator and parses the JSON result. If the auth page has opened it
 * marks privacy as checked, and on a token it launches the login request through LoginApi. On
 * failure, or on any exception, it reports an error (or a cancel) through mPlCallback and falls
 * back to PlNoteLoginActivity. State is shared through LoginState: loadingDialog, loginToken,
 * authHelper, and privacyChecked, which decides how onTokenFailed reports an error and is reset
 * after every failure.
 */
package onekey.login

import android.app.Activity
import app.login.OneKeyLoginFailureHandler
import app.login.oneKeyLoginRequestCoroutine
import app.login.OneKeyLoginTokenHandler
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.data.OneKeyLoginRequestBean
import com.callaren.phonelogin.page.PlNoteLoginActivity
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import api.LoginApi
import phonelogin.core.LoginState

class OneKeyTokenListener(private val context: Activity?): TokenResultListener {

    override fun onTokenSuccess(s: String) {
        PhoneLoginHelper.apply {
            // mLoadDialogCallback takes precedence, and the shared LoginState dialog is dismissed
            // only when no callback is set.
            mLoadDialogCallback?.run {
                dismissLoading()
            } ?: run {
                LoginState.loadingDialog?.apply {
                    dismiss()
                }
                // Clearing the reference keeps a later callback from dismissing an already closed
                // dialog.
                LoginState.loadingDialog = null
            }
            // A parse or launch exception sends the user to PlNoteLoginActivity, with the one-key
            // option shown according to protocolChecked.
            try {
            val objData = TokenRet.fromJson(s)
            if ("600001" == objData.code) {
                //唤起授权页回调
                mPlCallback?.reportAuthPageOpened()
                "唤起授权页成功：$s".logInfo()
                // With this flag set, a later onTokenFailed reports through reportOneKeyError
                // rather than reportLoginError.
                LoginState.privacyChecked = true
            }
            // Code 600000 carries the token. It is kept in loginToken and sent as accessToken.
            // Without mRetrofit no request is made.
            if ("600000" == objData.code) {
                "获取token成功".logInfo()
                LoginState.loginToken = objData.token
                val request = OneKeyLoginRequestBean().apply {
                    accessToken = LoginState.loginToken
                }
                mRetrofit?.create(LoginApi::class.java)?.let {
                    // The API and request go to oneKeyLoginRequestCoroutine as onStart, and both
                    // result handlers are bound to the same context.
                    launch(
                        onStart = { oneKeyLoginRequestCoroutine(it, request) },
                        onSuccess = OneKeyLoginTokenHandler(context),
                        onError = OneKeyLoginFailureHandler(context)
                    )
                }

                "token received".logDebug("PhoneLoginHelper")
                // Clears the auth listener once the token has been handed off.
                LoginState.authHelper?.setAuthListener(null)
            }
            } catch (e: Exception) {
                "onTokenSuccess catch Exception${e.message}".logError("PhoneLoginHelper")
                e.printStackTrace()

                PlNoteLoginActivity.start(
                    context = context,
                    isShowAliLogin = LoginState.protocolChecked
                )

            }
        }
    }

    override fun onTokenFailed(s: String) {
        "onTokenFailed：$s".logError("PhoneLoginHelper")

        PhoneLoginHelper.apply {
            mLoadDialogCallback?.let {
                it.dismissLoading()
            }?:run {
                LoginState.loadingDialog?.dismiss()
                LoginState.loadingDialog = null
            }
            LoginState.authHelper?.hideLoginLoading()
            try {
                val objData = TokenRet.fromJson(s)
                // Code 700000 is only reported as a cancel, with no fallback page. Any other code,
                // or a null objData, is reported with code and msg ("-2" and "" when missing) and
                // opens PlNoteLoginActivity.
                if ("700000" != objData?.code) {

                    if (LoginState.privacyChecked){
                        mPlCallback?.reportOneKeyError("one_key_login", objData?.code ?: "-2", objData?.code ?: "-2", objData?.msg ?: "")
                    }else{
                        mPlCallback?.reportLoginError(objData?.code  ?: "-2", objData?.msg ?: "")
                    }
                    PlNoteLoginActivity.start(
                        context = context,
                        isShowAliLogin = LoginState.protocolChecked
                    )
                }else{
                    mPlCallback?.reportLoginCancel("one_key_login")

                }
            }catch (e: Exception) {
                e.printStackTrace()
                "onTokenFailed catch Exception：${e.message}".logError("PhoneLoginHelper")

                PlNoteLoginActivity.start(
                    context = context,
                    isShowAliLogin = LoginState.protocolChecked
                )
            }

            // Runs after every branch and the catch, so each failure resets privacyChecked, quits
            // the login page and clears the listener.
            LoginState.privacyChecked = false
            LoginState.authHelper?.quitLoginPage()
            LoginState.authHelper?.setAuthListener(null)
        }
    }
}
