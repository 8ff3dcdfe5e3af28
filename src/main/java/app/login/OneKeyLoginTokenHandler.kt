/*
 * Interprets the one-key login response, where a message code of 200 means success and anything
 * else means failure. Success reports to the callback and closes the one-key page. Failure reports
 * the server's code and message, or a network error when no code came back, then opens the
 * note-login activity the same way OneKeyLoginFailureHandler does and closes the page.
 */
package app.login

import android.app.Activity
import android.content.Intent
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.data.OneKeyLoginResultBean
import com.callaren.phonelogin.page.PlNoteLoginActivity
import phonelogin.core.LoginState
import onekey.login.PhoneLoginLog

/** Handles the one-key token-validation response; on failure falls back to the note-login activity. */
class OneKeyLoginTokenHandler(
    private val context: Activity?
) : (OneKeyLoginResultBean?) -> Unit {
    override fun invoke(checkTokenResponse: OneKeyLoginResultBean?) {
        PhoneLoginLog.logInfo("成功 = " + checkTokenResponse + "} ")
        // A null response or null message makes this comparison false through the safe calls, so
        // those cases fall into the failure branch.
        if (checkTokenResponse?.message?.code == 200) {
            PhoneLoginLog.logDebug("PhoneLoginHelper", "onTokenSuccess onSuccess and refresh")
            PhoneLoginHelper.mPlCallback?.onSuccess("one_key_login")
            LoginState.authHelper?.quitLoginPage()
        } else {
            // A non-null code other than 200, such as 401, is forwarded as "401" together with its
            // message text.
            if (checkTokenResponse?.message?.code != null) {
                PhoneLoginLog.logDebug("PhoneLoginHelper", "onTokenSuccess onSuccess fail " + checkTokenResponse?.message?.toString())
                PhoneLoginHelper.mPlCallback?.onError(
                    "one_key_login",
                    checkTokenResponse?.message?.code.toString(),
                    checkTokenResponse?.message?.messageInfo.toString(), ""
                )
            } else {
                PhoneLoginLog.logDebug("PhoneLoginHelper", "onTokenSuccess onSuccess fail NET_ERR_CODE")
                PhoneLoginHelper.mPlCallback?.onError("one_key_login", "-1", "-1", "net_err")
            }

            if (context != null) {
                val intent = Intent(context, PlNoteLoginActivity::class.java).apply {
                    putExtra("is_show_ali_login", LoginState.protocolChecked)
                    putExtra("open_type", "dire_open")
                }
                context.startActivity(intent)
            }
            LoginState.authHelper?.quitLoginPage()
        }
    }
}
