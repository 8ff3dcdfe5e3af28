package com.tools.app.common

import com.`fun`.report.sdk.FunReportSdk
import com.tools.app.utils.Logger

/** The app's event reporting, through the reporting SDK. */
object EventTracker {

    fun track(event: String, params: Map<String, Any?> = emptyMap()) {
        Logger.debug("EventTracker", "$event $params")
        FunReportSdk.getInstance().reportEvent(event, params)
    }

    fun onEvent(event: String) = track(event)

    /** A drama was opened (or the named event happened). */
    fun report(event: String = "open_drama") = track(event)
}
