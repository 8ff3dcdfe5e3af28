/*
 * Sends payment tracking events through CJPayEventTracker. setLaunchInfo stores the launch values
 * in two shared fields, and later trackOuterPay calls copy them into each event. So setLaunchInfo
 * must run first, or the events carry empty strings. trackEvent stamps fixed platform parameters
 * onto any JSON before sending it.
 */
package app.pay

import app.util.JsonUtils
import com.android.ttcjpaysdk.base.CJPayEventTracker
import org.json.JSONObject

/**
 * 外部支付埋点工具
 */
object OuterPayTracker {

    /**
     * These are shared mutable state, readable and writable from Java as plain static fields, so a
     * direct write there also changes later events.
     */
    @JvmField
    public var coldStart: String = ""

    @JvmField
    public var outerAid: String = ""

    /**
     * 添加公共参数
     */
    private fun addCommonParams(json: JSONObject): JSONObject {
        try {
            json.put("os_name", "android")
            json.put("app_platform", "native")
            json.put("params_for_special", "tppp")
            json.put("is_chaselight", 1)
        } catch (e: Exception) {
            // 忽略异常
        }
        return json
    }

    fun trackOuterPay(from: String, duration: Long, result: Int?) {
        val json: JSONObject = JSONObject()
        JsonUtils.putSafely(json, "outer_aid", outerAid)
        JsonUtils.putSafely(json, "cold_start", coldStart)
        JsonUtils.putSafely(json, "from", from)
        JsonUtils.putSafely(json, "duration", duration)
        // A null result leaves the "result" key out of the event entirely, rather than sending it
        // as null.
        result?.let { JsonUtils.putSafely(json, "result", it) }
        trackEvent("wallet_cashier_outerpay_track_event", json)
    }

    fun setLaunchInfo(aid: String, coldStart: String) {
        this.outerAid = aid
        this.coldStart = coldStart
    }

    fun trackEvent(eventName: String, json: JSONObject) {
        // 添加公共参数
        addCommonParams(json)

        // The JSON sent is the caller's own object, now also holding the four common keys added
        // above.
        CJPayEventTracker.getInstance().onEvent(eventName, json)
    }

}
