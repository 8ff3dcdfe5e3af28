/*
 * A non-cancelable dialog that shows a tinted spinning icon while work runs. The constructor
 * builds the icon and an endlessly repeating rotation. onStart starts the rotation and schedules
 * dismissRunnable on the main handler, and onStop cancels both. As a result, a dialog that stays
 * shown closes itself after 30 seconds.
 */
package pay.core

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.tools.pay.R

class LoadingDialog(context: Context) : BaseDialog(context) {
    @JvmField
    var animator: ObjectAnimator?

    init {
        val iconView = ImageView(context)
        iconView.setImageResource(R.drawable.pay_sdk_loading)
        iconView.setColorFilter(ContextCompat.getColor(context, R.color.pay_color_primary))
        setContentView(iconView)
        // One full turn every 2000 ms, linear so the speed stays constant, restarting from 0 until
        // cancelled in onStop.
        animator = ObjectAnimator.ofFloat(iconView, View.ROTATION, 0f, 360f).apply {
            duration = 2000
            interpolator = LinearInterpolator()
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
        }
        window?.also {
            it.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // A default ColorDrawable is transparent, so only the icon shows, without the usual
            // dialog background.
            it.setBackgroundDrawable(ColorDrawable())
            it.setWindowAnimations(0)
        }
        // Back presses and outside touches cannot close it; only dismiss can, including the
        // timeout.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    // Closes the dialog automatically if it is still showing after the timeout
    @JvmField
    val dismissRunnable = Runnable {
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        animator?.start()
        MainHandlerHolder.mainHandler.apply {
            // Removing first keeps a single pending timeout and restarts the 30 s count on each
            // onStart.
            removeCallbacks(dismissRunnable)
            postDelayed(dismissRunnable, 30_000)
        }
    }

    override fun onStop() {
        super.onStop()
        animator?.cancel()
        // Drops the pending timeout so that a dialog closed early is not dismissed again later.
        MainHandlerHolder.mainHandler.removeCallbacks(dismissRunnable)
    }
}
