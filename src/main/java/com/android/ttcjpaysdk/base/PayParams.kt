/*
 * Carries an incoming pay request and derives its source type and values. getPayType checks
 * packageUrl first, then browserUrl. getParam and getAppId branch on that type: third-app requests
 * read JSON parsed from packageUrl, and other requests use extraParams or a fixed value.
 */
package com.android.ttcjpaysdk.base

import java.io.Serializable
import kotlin.jvm.JvmField
import org.json.JSONObject
import app.util.JsonUtils
import com.bytedance.sdk.empay.proguard.outerpay.OuterPayLauncher.PayType

class PayParams(
    @JvmField var extraParams: Map<String, String>? = HashMap(),
    @JvmField var listener: CJPayConfig = CJPayConfig(),
    @JvmField var mode: Int = 0,
    @JvmField var sourceUrl: String = "",
    @JvmField var referer: String = "",
    @JvmField var appKey: String = "",
    @JvmField var merchantId: String = "",
    @JvmField var orderId: String = "",
    @JvmField var tradeNo: String = "",
    @JvmField var browserUrl: String = "",
    @JvmField var scheme: String = "",
    @JvmField var packageUrl: String = ""
) : Serializable {
    private var rawJson: JSONObject? = null
    private var parsedInfo: PaySourceInfo? = null

    /**
     * Null JSON yields null; optString turns missing keys into empty strings.
     */
    private fun parseAppInfo(json: JSONObject?): PaySourceInfo? {
        json?.let {
            val info = PaySourceInfo()
            info.pay_source = it.optString("pay_source")
            info.token = it.optString("token")
            info.dypay_version = it.optString("dypay_version")
            info.version = it.optString("version")
            info.appName = it.optString("appName")
            info.pkgName = it.optString("pkgName")
            info.appId = it.optString("appId")
            return info
        }
        return null
    }

    fun getPayType(): PayType {
        return when {
            // packageUrl wins, so a request with both URLs set counts as third-app.
            packageUrl.isNotEmpty() -> PayType.TYPE_THIRD_APP
            browserUrl.isNotEmpty() -> PayType.TYPE_BROWSER
            else -> PayType.TYPE_UNKNOWN
        }
    }

    private fun resolveJson(): JSONObject? {
        // Uses rawJson when it is held; otherwise packageUrl is parsed on each call.
        return rawJson ?: JsonUtils.parseJsonObject(packageUrl)
    }

    private fun getAppInfo(): PaySourceInfo? {
        return parsedInfo ?: parseAppInfo(resolveJson())
    }

    fun getParam(key: String): String? {
        return when {
            getPayType() == PayType.TYPE_THIRD_APP -> {
                // Null if resolveJson yields no object; otherwise a missing key gives an empty
                // string.
                resolveJson()?.optString(key)
            }
            else -> {
                extraParams?.get(key)
            }
        }
    }

    fun getAppId(): String {
        return when {
            // Third-app falls back to "" when no app info parses; every other type, unknown
            // included, gets "browser".
            getPayType() == PayType.TYPE_THIRD_APP -> {
                getAppInfo()?.appId ?: ""
            }
            else -> "browser"
        }
    }
}
