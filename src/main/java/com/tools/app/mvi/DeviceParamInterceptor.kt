/*
 * OkHttp interceptor that appends device, app and locale query parameters to the URL of every
 * request it handles. The init block collects values that do not change per request, such as
 * channel, operator, screen metrics and token, once when the interceptor is built. intercept adds
 * the per-request timestamp, language, network type and a digest. The OAID arrives through a
 * callback, so requests sent before it runs carry an empty oaid. A failure in init is caught, and
 * the fields it had not yet reached keep their empty or zero defaults.
 */
package com.tools.app.mvi

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.`fun`.report.sdk.FunReportSdk
import com.tools.app.App
import com.tools.app.utils.NetworkUtils
import db.BaseLibrary
import device.DeviceIds
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.util.Locale

class DeviceParamInterceptor : Interceptor {

    /**
     * App.instance must already be set when an interceptor is created, because the init block and
     * every request read from it.
     */
    private val app: App = App.instance
    private val secretKey = "YOUR_SECRET_KEY"
    private val versionCode: Int = 11001
    private val versionName: String = "1.1.1"
    private var channel: String = ""
    private var oaid: String = ""
    private var operator: String = ""
    private var screenWidth: Int = 0
    private var screenHeight: Int = 0
    private var dpi: Int = 0
    private var tk: String = ""
    private var imeiMd5: String = ""

    init {
        try {
            // An exception at any step of this block skips all later steps, so for example a
            // missing metaData bundle also leaves operator, screen size and tk at their defaults.
            val metaData = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).metaData
            channel = metaData.getString("app.build.channel", "")
            operator = getOperator(app)

            val metrics = app.resources.displayMetrics
            screenWidth = metrics.widthPixels
            screenHeight = metrics.heightPixels
            dpi = metrics.densityDpi

            //初始化设备tk
            tk = BaseLibrary.getToken(app).orEmpty()
            DeviceIds.getOaid(app) {
                this.oaid = it ?: ""
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * The MD5 is computed lazily and cached in imeiMd5. From Android Q onward, or when no IMEI is
     * returned, it stays empty and the check repeats on each call.
     */
    private fun getImeiMd5(context: Context): String {
        if (TextUtils.isEmpty(imeiMd5)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val imei = DeviceIds.getImei(context)
                if (!TextUtils.isEmpty(imei)) {
                    imeiMd5 = DeviceIds.getMD5(imei)
                }
            }
        }
        return imeiMd5
    }

    private fun getOperator(context: Context): String {
        try {
            // Returns an empty string when the telephony service is unavailable or the lookup
            // throws, so the op parameter is never null.
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            return telephonyManager?.networkOperator ?: ""
        } catch (e: Throwable) {
            return ""
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val original: Request = chain.request()
        val newHttpUrl = original.url.newBuilder()
        val packageName = app.packageName
        // The same ts value is sent as a parameter and fed into the vc digest, so both refer to
        // one instant.
        val ts = System.currentTimeMillis().toString()
        val language = Locale.getDefault().language

        newHttpUrl.apply {
            addQueryParameter("tk", tk)
            addQueryParameter("oaid", oaid)
            addQueryParameter("w", screenWidth.toString())
            addQueryParameter("h", screenHeight.toString())
            addQueryParameter("model", Build.MODEL)
            addQueryParameter("vendor", Build.MANUFACTURER)
            addQueryParameter("brand", Build.BRAND)
            addQueryParameter("sdk", Build.VERSION.SDK_INT.toString())
            addQueryParameter("dpi", dpi.toString())
            addQueryParameter("pkg", packageName)
            addQueryParameter("v", versionCode.toString())
            addQueryParameter("vn", versionName)
            addQueryParameter("lang", language)
            addQueryParameter("os", "android")
            addQueryParameter("op", operator)
            addQueryParameter("locale", Locale.getDefault().country)
            addQueryParameter("ntt", NetworkUtils.getNetworkType(app))
            addQueryParameter("ts", ts)
            // vc is the MD5 of tk, package name, version name, language, ts and secretKey
            // concatenated in that order; changing the order or any input changes the result.
            addQueryParameter("vc", DeviceIds.getMD5(tk + packageName + versionName + language + ts + secretKey))
            addQueryParameter("immd5", getImeiMd5(app))
            addQueryParameter("anid", DeviceIds.getAndroidId(app))
            addQueryParameter("channel", channel)
            addQueryParameter("ibu", FunReportSdk.getInstance().isIbuUser().toString())
        }

        // Only the URL is replaced; newBuilder carries over the original method, headers and body.
        val request = original.newBuilder().url(newHttpUrl.build()).build()
        return chain.proceed(request)
    }
}
