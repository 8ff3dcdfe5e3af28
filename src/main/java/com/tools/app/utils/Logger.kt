package com.tools.app.utils

import android.util.Log

/**
 * The app's logger: debug and log are informational, e and error report failures.
 */
object Logger {

    private const val TAG = "DramaApp"

    /**
     * Goes out under the default tag.
     */
    fun debug(msg: String) = debug(TAG, msg)

    fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun log(msg: String) {
        Log.i(TAG, msg)
    }

    fun e(msg: String) {
        Log.e(TAG, msg)
    }

    fun error(msg: String) = e(msg)

    fun error(tag: String, e: Throwable) {
        // Logs the stack trace with the message, which may be null.
        Log.e(tag, e.message, e)
    }
}
