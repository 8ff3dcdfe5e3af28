// Stand-in for the APM SDK's monitor: it keeps the events it is given, per app id; nothing is sent.
package com.bytedance.framwork.core.sdkmonitor

import org.json.JSONObject

class SDKMonitor {
    /**
     * The host's extra params for each report.
     */
    interface IGetExtendParams

    val events = mutableListOf<Pair<String?, List<JSONObject?>>>()

    fun monitorEvent(eventName: String?, category: JSONObject?, metric: JSONObject?, extra: JSONObject?) {
        events += eventName to listOf(category, metric, extra)
    }
}
