/*
 * Keeps a device identifier string under a fixed key in a private SharedPreferences file, reached
 * through one lazily built anonymous subclass.
 */
package onekey.login

import android.content.Context
import android.content.SharedPreferences
import com.callaren.phonelogin.PhoneLoginHelper

abstract class DeviceUdidStore {
    /**
     * Resolved during construction, so PhoneLoginHelper.application must be ready before instance
     * is first read.
     */
    val prefs: SharedPreferences = getDevicePrefs()

    companion object {
        @JvmStatic
        val instance: DeviceUdidStore by lazy { object : DeviceUdidStore() {} }

        @JvmStatic
        fun getDevicePrefs(): SharedPreferences {
            return PhoneLoginHelper.application
                .getSharedPreferences("sp_phone_login_device_uuid", Context.MODE_PRIVATE)
        }
    }


    fun saveUdid(uuid: String) {
        prefs.edit().putString("key_udid", uuid).apply()
        return
    }
}
