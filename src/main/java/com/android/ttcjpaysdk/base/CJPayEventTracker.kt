package com.android.ttcjpaysdk.base

import org.json.JSONObject

/**
 * Tracks the cashier's events: each one carries the ids set here, its params merged in order,
 * and goes to the host through CJPayCallBackCenter.
 */
class CJPayEventTracker private constructor() {
    private var appId = ""
    private var merchantId = ""
    private var service = ""

    fun setAppId(appId: String) {
        this.appId = appId
    }

    fun setMerchantId(merchantId: String) {
        this.merchantId = merchantId
    }

    fun setService(service: String) {
        this.service = service
    }

    /**
     * Later params overwrite earlier ones under the same key.
     */
    fun onEvent(event: String?, vararg params: JSONObject?) {
        // Null or empty event names are dropped before anything is built.
        if (event.isNullOrEmpty()) return
        val merged = JSONObject()
        // Unset ids are left out, not sent empty.
        if (appId.isNotEmpty()) merged.put("app_id", appId)
        if (merchantId.isNotEmpty()) merged.put("merchant_id", merchantId)
        if (service.isNotEmpty()) merged.put("service", service)
        // Params merge after the ids, so a param named app_id overrides the one set here; null
        // params are skipped.
        for (json in params) {
            json ?: continue
            for (key in json.keys()) {
                merged.put(key, json.opt(key))
            }
        }
        CJPayCallBackCenter.getInstance().onEvent(event, merged)
    }

    /**
     * Same as onEvent with a single params object.
     */
    fun track(event: String, params: JSONObject) {
        onEvent(event, params)
    }

    /**
     * A page's business report: where it happened, what, and its code, button and message.
     */
    fun report(activity: String, event: String?, code: String?, buttonName: String, message: String) {
        val params = JSONObject()
        params.put("activity", activity)
        // A null code is sent as "".
        params.put("code", code ?: "")
        params.put("button_name", buttonName)
        params.put("message", message)
        onEvent(event, params)
    }

    companion object {
        /**
         * One tracker per process; ids set here apply to every later event.
         */
        private val instance = CJPayEventTracker()

        @JvmStatic
        fun getInstance(): CJPayEventTracker = instance
    }
}
