package com.bytedance.sdk.empay.proguard.animation

import android.app.Activity

/**
 * The cashier's pages open without the system's transition.
 */
object ActivityHelper {
    @JvmStatic
    fun applyTransition(activity: Activity) {
        // Zero for both enter and exit resources turns the transition off.
        @Suppress("DEPRECATION")
        activity.overridePendingTransition(0, 0)
    }
}
