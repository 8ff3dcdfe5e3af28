package com.bytedance.sdk.empay.proguard.animation

import android.content.Context

/**
 * Versions the monitor reports: the SDK's own and the host app's.
 */
object AppInfoUtils {
    @JvmStatic
    fun getSdkVersion(): String = "1.0.0"

    @JvmStatic
    fun getAppVersion(context: Context?): String = try {
        // A null context, missing package info or a failed lookup all give an empty name.
        context?.packageManager?.getPackageInfo(context.packageName, 0)?.versionName ?: ""
    } catch (e: Exception) {
        ""
    }
}
