/*
 * Holds process-wide click-gate state: a flag, a main-thread Handler, and a Runnable that sets the
 * flag back to true.
 */
package app.util

import android.os.Handler
import android.os.Looper

/**
 * 防抖类，用于控制点击事件的时间间隔
 */
class ClickDebouncer {
    companion object {
        @JvmStatic
        var enabled = true
        private var delayMillis = 500L

        @JvmStatic
        val handler = Handler(Looper.getMainLooper())

        @JvmStatic
        val resetTask = object : Runnable {
            override fun run() {
                enabled = true
            }
        }
    }
}
