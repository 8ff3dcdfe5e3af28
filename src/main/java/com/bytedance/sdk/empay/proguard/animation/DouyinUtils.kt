package com.bytedance.sdk.empay.proguard.animation

import android.content.Context

/**
 * Sizes of the screen and the version of the wallet app an outer pay comes from.
 */
object DouyinUtils {
    private const val DOUYIN_PACKAGE = "com.ss.android.ugc.aweme"

    /**
     * The installed app's version name, or "" when it is not installed.
     */
    @JvmStatic
    fun getDouyinVersion(context: Context?): String = try {
        context?.packageManager?.getPackageInfo(DOUYIN_PACKAGE, 0)?.versionName ?: ""
    } catch (e: Exception) {
        ""
    }

    @JvmStatic
    fun getScreenWidth(context: Context?): Int = context?.resources?.displayMetrics?.widthPixels ?: 0

    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Int =
        (dp * (context?.resources?.displayMetrics?.density ?: 1f) + 0.5f).toInt()

    @JvmStatic
    fun getScreenHeight(context: Context?): Int = context?.resources?.displayMetrics?.heightPixels ?: 0

    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int {
        val resources = context?.resources ?: return 0
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the resource is missing, so the height falls back to 0.
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
