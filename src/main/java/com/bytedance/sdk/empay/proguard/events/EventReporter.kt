/*
 * Posts a JSON event to the cashier event-upload endpoint through one lazily created reporter.
 * uploadEvent picks the host, wraps the params as the request body, builds headers for the final
 * URL and posts with a callback whose methods do nothing.
 */
package com.bytedance.sdk.empay.proguard.events

import com.bytedance.sdk.empay.proguard.animation.CommonParamsUtils
import network.CJPayDefaultCallBack
import network.HttpClient
import org.json.JSONObject
import settings.CJPaySettingsManager

class EventReporter private constructor() {

    companion object {
        val instance: EventReporter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            EventReporter()
        }
    }

    fun uploadEvent(params: JSONObject) {
        var url = "${CommonParamsUtils.getServerHost()}/gateway-cashier2/tp/cashier/event_upload"
        val settings = CJPaySettingsManager.getInstance()
        // A non-empty host from settings replaces the common server host and forces the https
        // scheme.
        if (!settings.getHost().isNullOrEmpty())  {
            url = "https://${settings.getHost()}/gateway-cashier2/tp/cashier/event_upload"
        }
        val body = CommonParamsUtils.buildRequestParams("", params.toString(), "", "")
        // Headers are built only after the host choice, so they are computed for the URL that is
        // actually posted to.
        val headers = CommonParamsUtils.buildHeaders(url, "", emptyMap())
        val callback = EventUploadCallback()
        HttpClient.post(url, body, headers, callback)
    }

    class EventUploadCallback : CJPayDefaultCallBack {

        override fun onResponse(response: JSONObject?) {
        }

        override fun onError(error: JSONObject?) {
        }
    }
}
