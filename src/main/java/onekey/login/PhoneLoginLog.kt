/*
 * Gates all of the module's Logcat output on one flag. isDebug is read through a Lazy built from
 * LogPrintFlagProvider, so the provider runs once on first use and its answer is kept for the
 * process.
 */
package onekey.login

import android.util.Log

import app.login.LogPrintFlagProvider

/**
 * 轻量日志封装，受日志开关控制。
 */
object PhoneLoginLog {
    @JvmField
    val debugEnabled = lazy(LogPrintFlagProvider)
    val isDebug by debugEnabled
    val LINE_SEPARATOR = System.getProperty("line.separator")

    @JvmStatic
    fun logInfo(message: String) {
        if (isDebug) {
            Log.i("PhoneLoginHelper", message)
        }
    }

    @JvmStatic
    fun log(tag: String, message: String) = logDebug(tag, message)

    @JvmStatic
    fun logDebug(tag: String, message: String) {
        if (isDebug) {
            Log.d(tag, message)
        }
    }

    @JvmStatic
    fun logError(tag: String, message: String) {
        if (isDebug) {
            // The current thread is prefixed to each error so that messages from different threads
            // can be told apart.
            Log.e(tag, "${Thread.currentThread()} - $message")
        }
    }
}

fun String.logInfo() = PhoneLoginLog.logInfo(this)

fun String.logDebug(tag: String) = PhoneLoginLog.logDebug(tag, this)

fun String.logError(tag: String) = PhoneLoginLog.logError(tag, this)
