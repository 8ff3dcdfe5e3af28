/*
 * An OkHttp interceptor that attaches device, app, locale, network and identity values as headers
 * to every outgoing request before passing it on. Values come from DeviceInfo, the connectivity
 * and telephony services, and the udid shared with DeviceIds and DeviceUdidStore. Headers are
 * first collected in a map and then added in one pass.
 */
package onekey.login

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import com.callaren.phonelogin.PhoneLoginHelper
import okhttp3.Interceptor
import okhttp3.Response

internal class HeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return addHeaders(chain)
    }

    fun addHeaders(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder = request.newBuilder()
        val headers = mutableMapOf<String, String?>()
        // Read once, so the same timestamp feeds both its own header and the digest below.
        val timestamp = System.currentTimeMillis().toString()
        headers[""] = DeviceInfo.screenWidth.toString()
        headers[""] = DeviceInfo.screenHeight.toString()
        headers["model"] = DeviceInfo.model
        headers["vendor"] = DeviceInfo.vendor
        headers["sdk"] = DeviceInfo.sdkVersion
        headers["dpi"] = DeviceInfo.dpi
        val packageName = DeviceInfo.packageName
        headers["pkg"] = packageName
        headers[""] = DeviceInfo.appVersionCode.toString()
        headers[""] = DeviceInfo.appVersionName
        headers[""] = DeviceInfo.sdkLevel
        headers[""] = DeviceInfo.loginParams?.toString()
        val appId = DeviceInfo.appId
        headers[""] = appId?.toString()
        headers["lang"] = DeviceInfo.currentLanguage()
        headers[""] = DeviceInfo.osType
        val carrier = DeviceInfo.carrier
        headers[""] = carrier
        headers["locale"] = DeviceInfo.currentCountry()
        // makes sure the network helper has been created
        NetStateHolder.instance
        val application = PhoneLoginHelper.application
        val connectivityManager =
            application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // Wi-Fi in the CONNECTED or CONNECTING state takes precedence over mobile data; with no
        // available active network the type is no_net.
        val networkType: String = if (activeNetworkInfo != null && activeNetworkInfo.isAvailable) {
            val wifiState = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.state
            if (wifiState == NetworkInfo.State.CONNECTED || wifiState == NetworkInfo.State.CONNECTING) {
                "wifi"
            } else {
                val telephonyManager =
                    application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // Reading the mobile network type needs READ_PHONE_STATE; without it, and for any
                // type not listed below, the result is unknow.
                if (ContextCompat.checkSelfPermission(
                        application, "android.permission.READ_PHONE_STATE"
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    when (telephonyManager.networkType) {
                        TelephonyManager.NETWORK_TYPE_NR -> ""
                        TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN -> ""
                        TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP -> ""
                        TelephonyManager.NETWORK_TYPE_LTE -> ""
                        else -> "unknow"
                    }
                } else {
                    "unknow"
                }
            }
        } else {
            "no_net"
        }
        headers[""] = networkType
        headers[""] = timestamp
        // Derived by Md5.hex from appId, package name, language and timestamp concatenated in that
        // order; a null appId contributes the text "null".
        headers[""] =
            Md5.hex(appId.toString() + packageName + DeviceInfo.currentLanguage() + timestamp)
        headers["telecom"] = carrier
        // double-checked lookup of the cached udid
        val adid: String = if (DeviceIds.udid.isBlank()) {
            // Locking on the DeviceIds class keeps concurrent requests from each deriving a udid,
            // which would otherwise differ between threads whenever the Android ID is blank.
            synchronized(DeviceIds::class.java) {
                if (DeviceIds.udid.isBlank()) {
                    // Prefers a udid already persisted under key_udid and caches it in memory;
                    // only when none is stored is a new one derived, and loadUdid caches and
                    // persists that one itself.
                    val udid2 = DeviceUdidStore.instance.prefs.getString(
                        "key_udid", ""
                    ) ?: ""
                    if (udid2.isNotBlank()) {
                        DeviceIds.udid = udid2
                        udid2
                    } else {
                        DeviceIds.loadUdid()
                    }
                } else {
                    DeviceIds.udid
                }
            }
        } else {
            DeviceIds.udid
        }
        headers["adid"] = adid
        headers["brand"] = Build.BRAND
        headers["imei"] = DeviceInfo.imei?.toString()
        headers["imeimd5"] = DeviceInfo.imeiMd5?.toString()
        headers[""] = DeviceInfo.paramsSign
        // addHeader appends rather than replaces, so each map entry becomes one header; null
        // values are still sent, as empty strings.
        headers.forEach { (key, value) ->
            if (value != null) {
                requestBuilder.addHeader(key, value) ?: requestBuilder.addHeader(key, "")
            } else {
                requestBuilder.addHeader(key, "")
            }
        }
        // The rebuilt request carrying the added headers replaces the original for the rest of the
        // chain.
        return chain.proceed(requestBuilder.build())
    }

}
