/*
 * Puts the resend control into its countdown state: disabled, showing the retry text formatted
 * with the fragment's current countDownSeconds.
 */
package app.login

import androidx.appcompat.widget.AppCompatTextView
import com.callaren.phonelogin.R
import com.callaren.phonelogin.page.fragment.PlVerifyInputFrag
import kotlinx.coroutines.CoroutineScope

/** Updates countdown text and enabled state while a verification retry delay is running. */
class CountdownStartAction(
    private val countdownView: AppCompatTextView,
    private val fragment: PlVerifyInputFrag
) : (CoroutineScope) -> Unit {
    override fun invoke(_unused: CoroutineScope) {
        countdownView.isEnabled = false
        // Falls back to the built-in reset string when the fragment sets no retry text; either
        // string takes the seconds as a format argument.
        val retryTextResId = fragment.retryTextResId ?: R.string.str_pl_count_time_reset
        countdownView.text = fragment.getString(retryTextResId, fragment.countDownSeconds.toString())
    }
}
