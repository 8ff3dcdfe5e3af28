/*
 * Small device helpers for the login pages, each reading from PhoneLoginHelper.application or a
 * given activity. They cover connectivity, raw display metrics, MD5 hex digests, a transparent
 * status bar, dp scaling and phone number checks.
 */
package onekey.login

import android.content.Context
import android.net.ConnectivityManager
import app.login.NetStateHolderCreator
import com.callaren.phonelogin.PhoneLoginHelper
import java.security.MessageDigest

/**
 * 网络状态：当前是否联网。
 */
class NetStateHolder {
    fun netState(): Boolean {
        val manager = PhoneLoginHelper.application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network counts as offline.
        return manager.activeNetworkInfo?.isConnected == true
    }

    companion object {
        val instance by lazy(NetStateHolderCreator)
    }
}

/**
 * 屏幕信息：宽、高（像素）与 dpi。
 */
object ScreenInfo {
    fun width(): Int = PhoneLoginHelper.application.resources.displayMetrics.widthPixels
    fun height(): Int = PhoneLoginHelper.application.resources.displayMetrics.heightPixels
    fun densityDpi(): Int = PhoneLoginHelper.application.resources.displayMetrics.densityDpi
}

/**
 * 摘要：MD5 十六进制小写。
 */
object Md5 {
    /**
     * null is hashed as an empty string; any other value is hashed by its toString.
     */
    fun hexOf(value: Any?): String = hex(value?.toString().orEmpty())

    /**
     * The bytes come from UTF-8, and each of the 16 digest bytes becomes two lowercase hex digits,
     * 32 characters in all.
     */
    fun hex(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}

/**
 * 短信登录页的窗口：透明状态栏。
 */
object ActivityStyler {
    fun applyStyle(activity: android.app.Activity) {
        activity.window.statusBarColor = android.graphics.Color.TRANSPARENT
    }
}

/**
 * dp 转 px。
 */
object DensityHelper {
    fun dp2px(dp: Float): Float = dp * PhoneLoginHelper.application.resources.displayMetrics.density
}

/**
 * 中国大陆手机号：1 开头的 11 位数字，第二位 3-9。
 */
object PhoneNumberChecker {
    /**
     * The whole string must match, with no trimming: 13800138000 passes, while 12800138000 and
     * +8613800138000 fail.
     */
    fun isValid(phone: String): Boolean = Regex("^1[3-9]\\d{9}$").matches(phone)
}
