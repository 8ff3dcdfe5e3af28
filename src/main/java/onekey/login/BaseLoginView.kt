/*
 * Base for configuring the one-key login auth page. Subclasses fill in configureAuthUi using the
 * host Activity and the auth helper, with dp and screenWidth for sizing.
 */
package onekey.login

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper

/**
 * 授权页配置基类：持有宿主 Activity 与一键登录 SDK。
 */
abstract class BaseLoginView(val context: Activity, @JvmField val authHelper: PhoneNumberAuthHelper) {

    private var screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT

    abstract fun configureAuthUi()

    /**
     * Rounds half up: 10f at density 2.75 gives 27.5 + 0.5, so 28 px.
     */
    fun dp(value: Float): Int = (value * context.resources.displayMetrics.density + 0.5f).toInt()

    fun dp(value: Int): Int = dp(value.toFloat())

    /** 授权页方向，screenWidth 按它取屏幕宽 */
    fun applyScreenOrientation(orientation: Int) {
        screenOrientation = orientation
    }

    /**
     * Landscape orientations take the longer screen side and all others the shorter, so a
     * 1080x2340 display gives 1080 in the default sensor portrait.
     */
    fun screenWidth(context: Context): Int {
        val metrics = context.resources.displayMetrics
        val landscape = screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ||
                screenOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        return if (landscape) maxOf(metrics.widthPixels, metrics.heightPixels)
        else minOf(metrics.widthPixels, metrics.heightPixels)
    }
}
