package com.bytedance.sdk.empay.proguard.animation

import android.app.Activity
import android.provider.Settings
import android.view.Surface

/**
 * Rotation facts of an activity's screen.
 */
object ScreenUtils {
    /**
     * 1 when the user lets the sensor rotate the screen, else 0.
     */
    @JvmStatic
    fun getSensorRotation(activity: Activity): Int =
        Settings.System.getInt(activity.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0)

    /**
     * 1 when the screen stands at its natural rotation, else 0.
     */
    @JvmStatic
    fun getNaturalRotation(activity: Activity): Int =
        if (activity.windowManager.defaultDisplay.rotation == Surface.ROTATION_0) 1 else 0
}
