// Stand-in for the APM SDK's monitor set-up: it takes the URLs and params without keeping them; one monitor per app id.
package com.bytedance.framwork.core.sdkmonitor

import android.content.Context
import org.json.JSONObject

object SDKMonitorUtils {
    private val monitors = mutableMapOf<String, SDKMonitor>()

    @JvmStatic
    fun setConfigUrl(appId: String, urls: List<String>) {}

    @JvmStatic
    fun setDefaultReportUrl(appId: String, urls: List<String>) {}

    @JvmStatic
    fun initMonitor(context: Context, appId: String, params: JSONObject, extendParams: SDKMonitor.IGetExtendParams) {}

    @JvmStatic
    @Synchronized
    fun getInstance(appId: String): SDKMonitor = monitors.getOrPut(appId) { SDKMonitor() }
}
