/*
 * Shows a wrap-sized loading dialog that cannot be cancelled by the user, whose image spins while
 * the dialog is started and which dismisses itself if it is still shown after a fixed timeout.
 * onStart and onStop work as a pair: onStart starts the spin and arms the timeout, and onStop
 * stops both, so each showing gets a fresh timeout.
 */
package app.dialog

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import com.tools.app.base.BaseDialog
import com.tools.app.base.databinding.DialogLoadingBinding

class LoadingDialog(context: Context) : BaseDialog(context) {

    private val binding = DialogLoadingBinding.inflate(layoutInflater)
    private val mainHandler = Handler(Looper.getMainLooper())
    private var rotationAnimator: ObjectAnimator? = null

    init {
        setContentView(binding.root)
        // One full turn every 2000 ms at constant speed, restarting forever until onStop cancels
        // it.
        rotationAnimator = ObjectAnimator.ofFloat(binding.ivLoading, View.ROTATION, 0f, 360f).apply {
            duration = 2000L
            interpolator = LinearInterpolator()
            repeatMode = ObjectAnimator.RESTART
            repeatCount = ObjectAnimator.INFINITE
        }
        window?.apply {
            setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable())
            setWindowAnimations(0)
        }
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun onStart() {
        super.onStart()
        rotationAnimator?.start()
        // Clearing first keeps a repeated start from queuing a second timeout, so the 30_000 ms
        // count always restarts from this call.
        mainHandler.removeCallbacks(dismissRunnable)
        mainHandler.postDelayed(dismissRunnable, 30_000L)
    }

    override fun onStop() {
        super.onStop()
        rotationAnimator?.cancel()
        mainHandler.removeCallbacks(dismissRunnable)
    }

    // Closes the dialog if it is still shown when the timeout elapses
    private val dismissRunnable = Runnable { dismiss() }

    fun setMessage(message: String?) {
        // A null message keeps the text already set in the layout.
        message?.let { binding.tvLoadingText.text = it }
    }
}
