/*
 * Rewrites the resend control's text with each countdown value it receives, using the same
 * retry-text fallback as CountdownStartAction, and leaves the enabled state untouched.
 */
package app.login

import androidx.appcompat.widget.AppCompatTextView
import com.callaren.phonelogin.R
import com.callaren.phonelogin.page.fragment.PlVerifyInputFrag

/** Delivers each countdown value to the visible button text. */
class CountdownTextUpdater(
    private val countdownView: AppCompatTextView,
    private val fragment: PlVerifyInputFrag
) : (Int) -> Unit {
    override fun invoke(countDownSeconds: Int) {
        val retryTextResId = fragment.retryTextResId ?: R.string.str_pl_count_time_reset
        countdownView.text = fragment.getString(retryTextResId, countDownSeconds.toString())
    }
}
