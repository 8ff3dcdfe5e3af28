// Stand-in for the APM SDK's monitor set-up: it keeps the URLs and params it is given and one monitor per app id.
package com.bytedance.framwork.core.sdkmonitor

import android.content.Context
import org.json.JSONObject

object SDKMonitorUtils {
    val configUrls = mutableMapOf<String, List<String>>()
    val reportUrls = mutableMapOf<String, List<String>>()
    val initParams = mutableMapOf<String, JSONObject>()
    private val monitors = mutableMapOf<String, SDKMonitor>()

    @JvmStatic
    fun setConfigUrl(appId: String, urls: List<String>) {
        configUrls[appId] = urls
    }

    @JvmStatic
    fun setDefaultReportUrl(appId: String, urls: List<String>) {
        reportUrls[appId] = urls
    }

    @JvmStatic
    fun initMonitor(context: Context, appId: String, params: JSONObject, extendParams: SDKMonitor.IGetExtendParams) {
        initParams[appId] = params
    }

    @JvmStatic
    @Synchronized
    fun getInstance(appId: String): SDKMonitor = monitors.getOrPut(appId) { SDKMonitor() }
}
