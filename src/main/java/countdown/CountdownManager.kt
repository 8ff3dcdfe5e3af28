/*
 * Runs a countdown given in seconds, sending "mm:ss" remaining text to a listener on each tick.
 * When it ends, it shows an expiry dialog unless the stored result has code 0, then posts a finish
 * event. The timer holds the manager only weakly. Each callback first checks that the context is
 * still alive and swallows any throwable. Call start to begin; stop cancels the timer, dismisses
 * the dialog and clears the timer so start can run again.
 */
package countdown

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import android.view.View
import app.bridge.CountdownFinishedEvent
import com.android.ttcjpaysdk.base.CJPayCallBackCenter
import com.bytedance.sdk.empay.proguard.dialog.DialogFactory
import com.bytedance.sdk.empay.proguard.dialog.DialogRef
import com.pangrowth.empay.R
import event.EventBus
import app.util.DialogUtils
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.TimeZone

class CountdownManager(private val context: Context) {

    /**
     * Stays set after the countdown ends, so start does nothing until stop clears it.
     */
    private var timer: WeakCountdownTimer? = null
    private var dialog: DialogRef? = null
    var listener: CountdownListener? = null
    /**
     * When false, ticks and the final 00:00 give no text, but the finish dialog and event still
     * happen.
     */
    private var tickEnabled = false

    class WeakCountdownTimer(
        millisInFuture: Long,
        countDownInterval: Long,
        manager: CountdownManager
    ) : CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * A running timer does not keep the manager and its context reachable; callbacks do
         * nothing once the manager is collected.
         */
        private val ref = WeakReference(manager)
        override fun onTick(millis: Long) {
            ref.get()?.updateRemainingTime(millis)
        }

        override fun onFinish() {
            ref.get()?.finishCountdown()
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun formatRemainingTime(context: Context?, remainingMillis: Long): String {
        val format = SimpleDateFormat("mm:ss")
        // UTC makes the millis format as a plain duration: 65000 gives 01:05, while an hour or
        // more wraps because minutes stop at 59.
        format.timeZone = TimeZone.getTimeZone("GMT+00:00")
        val res = context?.resources
        // Returns an empty string when context is null.
        return res?.getString(R.string.cj_pay_remaining_time, format.format(remainingMillis)) ?: ""
    }

    private fun updateRemainingTime(remainingMillis: Long) {
        try {
            if (!DialogUtils.isActivityAlive(context)) return
            if (!tickEnabled) return
            listener?.onRemainingText(formatRemainingTime(context, remainingMillis))
        } catch (_: Throwable) {
        }
    }

    private fun finishCountdown() {
        try {
            if (!DialogUtils.isActivityAlive(context)) return
            if (tickEnabled) {
                listener?.onRemainingText(formatRemainingTime(context, 0))
            }
            // The dialog is skipped only when getResult() returns non-null with code 0. The event
            // below is posted either way.
            if (CJPayCallBackCenter.getInstance().getResult() != null && CJPayCallBackCenter.getInstance().getResult()?.getCode() == 0) {
                // no dialog
            } else {
                showExpiredDialog()
            }
            EventBus.instance.post(CountdownFinishedEvent())
        } catch (_: Throwable) {
        }
    }

    private fun showExpiredDialog() {
        if (!DialogUtils.isActivityAlive(context)) return
        // Context is cast to Activity here and below, so the manager needs an Activity context for
        // the dialog path.
        CJPayCallBackCenter.getInstance().getBlockDialogListener()?.showBlockDialog(context as Activity, false, null)
        // Built once and reused if the countdown expires again.
        if (dialog == null) {
            dialog = DialogFactory.create(
                DialogFactory.newBuilder(context as Activity)
                    .setTitle(context.resources.getString(R.string.cj_pay_time_countdown_finish_dialog_title))
                    .setSingleButtonText(context.resources.getString(R.string.cj_pay_i_know))
                    .setSingleButtonListener(View.OnClickListener { dialog?.dismiss()
                        listener?.onConfirm()
                    })
                    .setWidth(270)
                    .setHeight(107)
            )
        }
        dialog?.show()
        listener?.onDialogShown()
    }

    fun start(millis: Long, tickEnabled: Boolean) {
        this.tickEnabled = tickEnabled
        // A zero or negative value, or an existing timer, starts nothing, though tickEnabled is
        // still updated.
        if (millis > 0 && timer == null) {
            // start(90, …) runs 90000 ms with a tick every 1000 ms.
            timer = WeakCountdownTimer(millis * 1000, 1000, this@CountdownManager).also { it.start() }
        }
    }

    fun stop() {
        timer?.cancel()
        if (dialog != null) DialogUtils.dismissSafely(dialog)
        // Clearing this lets start begin a new countdown.
        timer = null
    }

    interface CountdownListener {
        fun onRemainingText(text: String)
        fun onDialogShown()
        fun onConfirm()
    }
}
