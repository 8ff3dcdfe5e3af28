/*
 * Sets up a monitoring client the first time this object is accessed and forwards monitor events
 * to it. The init block runs once per process. It configures settings and report endpoints and
 * common device and app params only if CJPayConfig.context is already set, so a null context at
 * that moment means no setup is ever done. Both init and reportMonitorEvent swallow any Throwable,
 * so monitoring errors never reach callers.
 */
package com.android.ttcjpaysdk.base

import android.content.Context
import com.bytedance.framwork.core.sdkmonitor.SDKMonitor
import com.bytedance.framwork.core.sdkmonitor.SDKMonitorUtils
import com.bytedance.sdk.empay.proguard.animation.AppInfoUtils
import kotlin.jvm.JvmStatic
import org.json.JSONObject

object SDKMonitorReporter {
    init {
        try {
            val context: Context? = CJPayConfig.context
            if (context != null) {
                SDKMonitorUtils.setConfigUrl(
                    "YOUR_MONITOR_APP_ID",
                    listOf("https://telemetry.example/monitor/appmonitor/v2/settings")
                )
                SDKMonitorUtils.setDefaultReportUrl(
                    "YOUR_MONITOR_APP_ID",
                    listOf("https://telemetry.example/monitor/collect/")
                )
                val params = JSONObject().apply {
                    put("device_id", CJPayConfig.deviceId)
                    put("host_aid", CJPayConfig.hostAid)
                    // A null channel is recorded as "unknown".
                    put("channel", CJPayConfig.channel ?: "unknown")
                    put("sdk_version", AppInfoUtils.getSdkVersion())
                    put("app_version", AppInfoUtils.getAppVersion(CJPayConfig.context))
                    put("update_version_code", CJPayConfig.updateVersionCode)
                }
                SDKMonitorUtils.initMonitor(
                    context, "YOUR_MONITOR_APP_ID", params,
                    object : SDKMonitor.IGetExtendParams {}
                )
            }
        } catch (e: Throwable) { }
    }

    /**
     * Arguments are forwarded unchanged, nulls included.
     */
    @JvmStatic
    fun reportMonitorEvent(
        eventName: String?,
        category: JSONObject?,
        metric: JSONObject?,
        extra: JSONObject?
    ) {
        try {
            SDKMonitorUtils.getInstance("YOUR_MONITOR_APP_ID")
                .monitorEvent(eventName, category, metric, extra)
        } catch (e: Throwable) { }
    }
}
