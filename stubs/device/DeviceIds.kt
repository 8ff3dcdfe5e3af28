// Stand-in for the device-id library: one random id per install, kept in the app's preferences.
package device

import android.content.Context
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
}
