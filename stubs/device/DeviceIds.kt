// Stand-in for the device-id library: one random id per install, kept in the app's preferences.
package device

import android.content.Context
import android.provider.Settings
import java.security.MessageDigest
import java.util.UUID

object DeviceIds {
    @JvmStatic
    fun deviceId(context: Context): String {
        val prefs = context.getSharedPreferences("device_ids", Context.MODE_PRIVATE)
        return prefs.getString("id", null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString("id", it).apply()
        }
    }

    @JvmStatic
    fun getDeviceId(context: Context): String = deviceId(context)

    /** The advertising id: this install's device id. */
    @JvmStatic
    fun getOaid(context: Context, callback: (String?) -> Unit) = callback(deviceId(context))

    /** No IMEI is readable on this device. */
    @JvmStatic
    fun getImei(context: Context): String? = null

    @JvmStatic
    fun getAndroidId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

    @JvmStatic
    fun getAppVersionCode(context: Context): Long =
        context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode

    @JvmStatic
    fun getMD5(text: String?): String =
        MessageDigest.getInstance("MD5").digest(text.orEmpty().toByteArray()).joinToString("") { "%02x".format(it) }
}
