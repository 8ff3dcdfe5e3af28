package com.bytedance.sdk.empay.proguard.animation

import com.android.ttcjpaysdk.base.CJPayConfig
import org.json.JSONObject
import java.net.URLEncoder

/**
 * The cashier gateway's address, its request form and the common params of its requests and
 * tracked events.
 */
object CommonParamsUtils {

    /**
     * The gateway's base URL; the system property "tools.url.cashier" overrides it.
     */
    @JvmStatic
    fun getServerHost(): String = System.getProperty("tools.url.cashier") ?: "https://cashier.example"

    /**
     * The form body of a gateway call: method, biz_content (the call's JSON), app_id and
     * merchant_id, URL-encoded.
     */
    @JvmStatic
    fun buildRequestParams(method: String, bizContent: String, appId: String?, merchantId: String?): String {
        // linkedMapOf keeps the fields in this order in the body. Null ids are sent as empty
        // values.
        val fields = linkedMapOf(
            "method" to method,
            "biz_content" to bizContent,
            "app_id" to (appId ?: ""),
            "merchant_id" to (merchantId ?: "")
        )
        // Only values are encoded; the keys are fixed ASCII. For example, biz_content {"a":1}
        // becomes %7B%22a%22%3A1%7D.
        return fields.entries.joinToString("&") { (key, value) -> key + "=" + URLEncoder.encode(value, "UTF-8") }
    }

    /**
     * The headers of a gateway call, the extra ones last.
     */
    @JvmStatic
    fun buildHeaders(url: String, method: String, extra: Map<String, String>): Map<String, String> {
        val headers = linkedMapOf(
            "Content-Type" to "application/x-www-form-urlencoded",
            "X-Method" to method
        )
        // An extra header with the same name replaces the value of Content-Type or X-Method but
        // keeps its position.
        headers.putAll(extra)
        return headers
    }

    /**
     * The params every tracked event carries: the pay's ids and the host's identity.
     */
    @JvmStatic
    fun getCommonLogParams(merchantId: String?, appId: String?): JSONObject {
        val params = JSONObject()
        params.put("app_id", appId ?: "")
        params.put("merchant_id", merchantId ?: "")
        params.put("aid", CJPayConfig.hostAid ?: "")
        params.put("device_id", CJPayConfig.deviceId ?: "")
        params.put("os_name", "android")
        return params
    }
}
