/*
 * Wraps View click listeners so that accepted clicks are spaced by a time interval, using the
 * global gate in ClickDebouncer.
 */
package app.util

import android.annotation.SuppressLint
import android.view.View

/**
 * 防抖工具类，用于防止View快速点击导致的重复事件触发
 */
object ClickUtils {

    /**
     * 为View设置防抖点击监听器，默认时间间隔为500毫秒
     */
    @JvmStatic
    fun <T : View> setDebouncedClickListener(view: T?, listener: (T) -> Unit) {
        view?.let { view ->
            setThrottledClickListener(view, listener, 500)
        }
    }

    /**
     * 为View设置防抖点击监听器，可自定义时间间隔
     */
    @JvmStatic
    @SuppressLint("CJPostDelayLeakDetector")
    fun <T : View> setThrottledClickListener(view: T?, listener: (T) -> Unit, intervalMillis: Long) {
        view?.setOnClickListener {
            // The gate is shared by every view using these helpers. With a 500 ms interval, a tap
            // at 0 ms closes it for all views. A tap at 200 ms on any view is dropped, and one at
            // 600 ms passes.
            if (ClickDebouncer.enabled) {
                ClickDebouncer.enabled = false
                ClickDebouncer.handler.postDelayed(ClickDebouncer.resetTask, intervalMillis)
                listener.invoke(view)
            }
        }
    }

}
