/*
 * Reacts to an error thrown during one-key login by reporting a network error to the registered
 * callback and logging the message. It then opens the note-login activity when an activity was
 * given, and closes the one-key login page either way.
 */
package app.login

import android.app.Activity
import android.content.Intent
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.page.PlNoteLoginActivity
import phonelogin.core.LoginState
import onekey.login.PhoneLoginLog

/** Handles token-validation failure, then falls back to the note-login activity. */
class OneKeyLoginFailureHandler(
    private val activity: Activity?
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        PhoneLoginHelper.mPlCallback?.onError("one_key_login", "-1", "-1", "net_err")
        PhoneLoginLog.logInfo("失败 = " + throwable.message + " ")

        if (activity != null) {
            val intent = Intent(activity, PlNoteLoginActivity::class.java).apply {
                // Carries the stored protocol-checked flag over to the note-login screen.
                putExtra("is_show_ali_login", LoginState.protocolChecked)
                putExtra("open_type", "dire_open")
            }
            activity.startActivity(intent)
        }
        LoginState.authHelper?.quitLoginPage()
    }
}
