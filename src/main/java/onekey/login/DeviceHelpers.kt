package onekey.login

import android.content.Context
import android.net.ConnectivityManager
import app.login.ServiceCreator
import com.callaren.phonelogin.PhoneLoginHelper
import java.security.MessageDigest

/**
 * 网络状态：当前是否联网。
 */
class NetStateHolder {
    fun netState(): Boolean {
        val manager = PhoneLoginHelper.application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }

    companion object {
        val instance by lazy(ServiceCreator)
    }
}

/**
 * 屏幕信息：宽、高（像素）与 dpi。
 */
object SdkInfo {
    fun read(): Int = PhoneLoginHelper.application.resources.displayMetrics.widthPixels
    fun details(): Int = PhoneLoginHelper.application.resources.displayMetrics.heightPixels
    fun version(): Int = PhoneLoginHelper.application.resources.displayMetrics.densityDpi
}

/**
 * 摘要：MD5 十六进制小写。
 */
object ConfigParser {
    fun parse(value: Any?): String = sign(value?.toString().orEmpty())

    fun sign(text: String): String =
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
