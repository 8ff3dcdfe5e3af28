/*
 * Produces device identifiers: a reflective IMEI read on releases before Q, and a udid derived
 * from the Android ID. loadUdid reads the Android ID and delegates to buildUdid. buildUdid derives
 * the value, keeps it in the udid field and persists it through DeviceUdidStore, so later readers
 * can find it in memory or in storage.
 */
package onekey.login

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import com.callaren.phonelogin.PhoneLoginHelper
import java.util.UUID

internal object DeviceIds {

    var udid: String = ""

    fun getImei(): String {
        return try {
            // From Q on, no read is attempted and the result is empty; any failure, such as a
            // missing permission or method, also gives an empty string.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val manager =
                    PhoneLoginHelper.application.getSystemService(
                        Context.TELEPHONY_SERVICE
                    ) as TelephonyManager
                val method = manager.javaClass.getMethod("getImei")
                method.invoke(manager) as String
            } else {
                ""
            }
        } catch (e: Exception) {
            ""
        }
    }

    fun buildUdid(prefix: String, androidId: String): String {
        // A blank Android ID gives a random id that changes on every call; otherwise
        // nameUUIDFromBytes gives a stable UUID, so the same Android ID always maps to the same 32
        // hex characters once dashes are removed.
        return if (androidId.isBlank()) {
            prefix + UUID.randomUUID().toString().replace("-", "")
        } else {
            prefix + UUID.nameUUIDFromBytes(androidId.toByteArray()).toString()
                .replace("-", "")
        }.also {
            udid = it
            DeviceUdidStore.instance.saveUdid(it)
        }
    }

    fun loadUdid(): String {
        return try {
            val androidId = Settings.Secure.getString(
                PhoneLoginHelper.application.contentResolver, Settings.Secure.ANDROID_ID
            )
            // Null and empty Android IDs both fall into the blank, random branch of buildUdid.
            buildUdid("", if ("" == androidId || androidId == null) "" else androidId)
        } catch (e: Exception) {
            buildUdid("", "")
        }
    }

}
