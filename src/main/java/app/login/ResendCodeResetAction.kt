package app.login

import androidx.appcompat.widget.AppCompatTextView
import com.callaren.phonelogin.R
import com.callaren.phonelogin.page.fragment.PlVerifyInputFrag

/** Makes the resend control active and restores its non-countdown text. */
class ResendCodeResetAction(
    private val countdownView: AppCompatTextView,
    private val fragment: PlVerifyInputFrag
) : () -> Unit {
    override fun invoke() {
        // Reverses CountdownStartAction: re-enabled, and the fallback text takes no seconds
        // argument.
        countdownView.isEnabled = true
        val endRetryTextResId = fragment.retryEndTextResId ?: R.string.str_pl_et_phone_code_text
        countdownView.text = fragment.getString(endRetryTextResId)
    }
}
