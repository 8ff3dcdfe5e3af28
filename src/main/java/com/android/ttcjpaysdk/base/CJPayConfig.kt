package com.android.ttcjpaysdk.base

import android.content.Context
import com.bytedance.sdk.empay.proguard.animation.CommonParamsUtils
import org.json.JSONObject
import java.io.Serializable

/**
 * The host's configuration: per pay its app and merchant ids; for the process the host's context
 * and identity, set once by the host.
 */
class CJPayConfig : Serializable {
    /**
     * Only these per-pay fields are serialized; the companion's process-wide fields are static and
     * are not part of the instance.
     */
    @JvmField var appId: String? = null
    @JvmField var merchantId: String? = null

    companion object {
        @JvmField var context: Context? = null
        @JvmField var deviceId: String? = null
        @JvmField var hostAid: String? = null
        @JvmField var channel: String? = null
        @JvmField var updateVersionCode: String? = null

        /**
         * The app key the security SDK reports under.
         */
        @JvmField var securityKey: String? = null

        /**
         * Reads app_id and merchant_id of the host's JSON; a null JSON gives an empty config.
         */
        @JvmStatic
        fun fromJson(json: JSONObject?): CJPayConfig {
            val config = CJPayConfig()
            if (json != null) {
                // Missing keys become "" through optString, not null.
                config.appId = json.optString("app_id")
                config.merchantId = json.optString("merchant_id")
            }
            return config
        }

        /**
         * The host info a web page is opened with.
         */
        @JvmStatic
        fun toHostInfo(config: CJPayConfig?): JSONObject {
            val hostInfo = JSONObject()
            // Every value is written as a string; unset ones become "" rather than being left out,
            // so the page always sees all four keys.
            hostInfo.put("app_id", config?.appId ?: "")
            hostInfo.put("merchant_id", config?.merchantId ?: "")
            hostInfo.put("aid", hostAid ?: "")
            hostInfo.put("did", deviceId ?: "")
            return hostInfo
        }

        /**
         * The domain the cashier's pages are served from; every pay type shares the gateway's.
         */
        @JvmStatic
        fun getH5Domain(payType: Any?): String = CommonParamsUtils.getServerHost()
    }
}
