/*
 * Wraps Dialog show and dismiss calls and delayed main-thread tasks in checks that the related
 * Activity is not finishing. Exceptions thrown by the dialog calls are swallowed.
 */
package app.util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View

object DialogUtils {
    
    /**
     * 安全地关闭弹框
     */
    @JvmStatic
    fun dismissSafely(dialog: Dialog?) {
        // Dismiss is called only on a dialog that is currently showing. A null or hidden dialog is
        // left alone.
        dialog?.takeIf { it.isShowing }?.let {
            try {
                it.dismiss()
            } catch (e: Exception) {
                // 忽略关闭弹框时的异常
            }
        }
    }

    /**
     * 安全地显示弹框
     */
    @JvmStatic
    fun showSafely(dialog: Dialog?, activity: Activity?) {
        // A null activity fails the == false test, so the dialog is not shown.
        dialog?.takeIf { activity?.isFinishing == false }?.let {
            try {
                it.show()
            } catch (e: Exception) {
                // 忽略显示弹框时的异常
            }
        }
    }

    /**
     * 在主线程延迟执行任务，带Activity状态检查
     */
    @JvmStatic
    @SuppressLint("CJPostDelayLeakDetector")
    fun postDelayedIfActive(context: Context, block: () -> Unit, delayMillis: Long) {
        // The check runs when the task fires, not when it is posted. A non-Activity context, such
        // as an application context, casts to null, so the block never runs.
        Handler(Looper.getMainLooper()).postDelayed({
            val activity = context as? Activity
            if (activity?.isFinishing == false) {
                block()
            }
        }, delayMillis)
    }

    /**
     * View.postDelayed的安全版本，带Activity状态检查
     */
    @JvmStatic
    fun postDelayedIfViewAlive(view: View?, block: () -> Unit, delayMillis: Long) {
        view?.postDelayed({
            val activity = view.context as? Activity
            if (activity?.isFinishing == false) {
                block()
            }
        }, delayMillis)
    }

    /**
     * 检查Context是否为未结束的Activity
     */
    @JvmStatic
    fun isActivityAlive(context: Context?): Boolean {
        // A null context is not an Activity, so the result is false.
        return context.let { it is Activity && !it.isFinishing }
    }
}
