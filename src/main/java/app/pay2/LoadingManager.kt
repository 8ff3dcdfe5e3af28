/*
 * Keeps at most one SDK loading view on screen, shared across the whole process, and hides it
 * automatically once a timeout from the loading settings elapses. Each show call first hides any
 * view still showing, then creates a new one for the activity and starts the timer. hideLoading
 * cancels the timer and releases the view.
 */
package app.pay2

import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import com.android.ttcjpaysdk.base.ui.widget.LoadingView
import settings.CJPaySettingsManager

object LoadingManager {

    private val timeoutEnabled: Boolean
    private val timeoutTimer: CountDownTimer

    private var loadingView: LoadingView? = null

    init {
        // A configured timeout of 0 turns loading off entirely, while a missing config still
        // counts as enabled.
        timeoutEnabled = CJPaySettingsManager.getInstance().getLoadingConfig()?.loading_time_out != 0

        // Seconds become milliseconds: 5 gives 5000, while a missing config, or a value outside
        // 1..Int.MAX_VALUE such as -3, falls back to 15000.
        val timeoutMs = (CJPaySettingsManager.getInstance().getLoadingConfig()?.loading_time_out?.toLong() ?: 15L)
            .takeIf { it in 1..Int.MAX_VALUE }
            ?.times(1000)
            ?: 15_000L

        // Hides a loading view that is still showing once the timeout has elapsed
        timeoutTimer = object : CountDownTimer(timeoutMs, timeoutMs) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                loadingView?.takeIf { it.isLoadingShowing() == true }?.let {
                    loadingView?.hideLoading()
                    loadingView = null
                }
            }
        }
    }

    fun showLoading(context: Context?) {
        if (context !is Activity) return
        if (timeoutEnabled.not()) return

        if (loadingView != null) {
            loadingView?.takeIf { it.isLoadingShowing() == true }?.also {
                loadingView?.hideLoading()
            }
            loadingView = null
        }

        loadingView = LoadingView(context).apply {
            showLoading()
        }
        timeoutTimer.start()
    }

    fun showNewLoading(context: Context?, message: String?): Boolean {
        // Returns false without showing anything when the setting is off, the context is not an
        // activity or the timeout is disabled; otherwise it reports whether the new-style loading
        // actually appeared.
        if (!CJPaySettingsManager.getInstance().getCommonSettings().show_new_loading) return false
        if (context !is Activity) return false
        if (timeoutEnabled.not()) return false

        if (loadingView != null) {
            loadingView?.takeIf { it.isLoadingShowing() == true }?.also {
                loadingView?.hideLoading()
            }
            loadingView = null
        }

        loadingView = LoadingView(context).apply {
            showNewLoading(message)
        }
        timeoutTimer.start()
        return loadingView?.isNewLoadingShown() == true
    }

    fun hideLoading() {
        timeoutTimer.cancel()
        loadingView?.hideLoading()
        loadingView = null
    }
}
