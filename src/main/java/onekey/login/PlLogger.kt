package onekey.login

import android.util.Log

import app.login.LogPrintFlagProvider

/**
 * 轻量日志封装，受日志开关控制。
 */
object PlLogger {
    /**
     * The flag is read once, on first use; changing it later has no effect on logging.
     */
    val isDebug by lazy { LogPrintFlagProvider.isLogPrintFlag }
    /**
     * Used as a regex in HttpLogPrinter to split formatted bodies into lines.
     */
    val LINE_SEPARATOR = System.getProperty("line.separator")

    fun logInfo(message: String) {
        if (isDebug) {
            Log.i("PhoneLoginHelper", message)
        }
    }

    fun logDebug(tag: String, message: String) {
        if (isDebug) {
            Log.d(tag, message)
        }
    }

    fun logError(tag: String, message: String) {
        if (isDebug) {
            // Prefixed with the current thread so that error lines can be traced to the thread
            // that logged them.
            Log.e(tag, "${Thread.currentThread()} - $message")
        }
    }
}
