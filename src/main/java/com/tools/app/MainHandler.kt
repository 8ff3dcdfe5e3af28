/*
 * Gives callers one shared main-thread Handler and the application context.
 */
package com.tools.app

import android.content.Context
import android.os.Handler
import android.os.Looper

/** The main thread's handler. */
object MainHandler {

    @get:JvmName("handlerValue")
    val handler: Handler = Handler(Looper.getMainLooper())

    fun handler(): Handler = handler

    fun appContext(): Context = App.app
}
