/*
 * Builds and sends cashier tracking events through the shared event tracker. Most methods start
 * from the common log parameters for a merchant and app id, add event fields, and pull a
 * track_info object out of caller JSON. Parsing runs inside a try, and the event is usually still
 * sent with whatever was built before a failure. reportCashierBySdk also sets the tracker's app
 * id, merchant id and service, and can return a rewritten copy of the input JSON.
 */
package com.bytedance.sdk.empay.proguard.track

import com.android.ttcjpaysdk.base.CJPayEventTracker
import com.bytedance.sdk.empay.proguard.animation.CommonParamsUtils
import org.json.JSONObject

object CashierTrackReporter {

    /**
     * Turns a track_info pay_type into the pre_method label for the risk warning events. For
     * example, pay_type "13" with primary_pay_type "13_4" gives Pre_Pay_Balance_Bankcard, while
     * any other primary type gives Pre_Pay_Balance_Newcard. An unknown pay_type gives "".
     */
    private fun mapPreMethod(payType: String, primaryPayType: String): String = when (payType) {
        "1" -> "wx"
        "2" -> "alipay"
        "4" -> "Pre_Pay_BankCard"
        "5" -> "Pre_Pay_Balance"
        "8" -> "Pre_Pay_Credit"
        "12" -> "Pre_Pay_PayAfterUse"
        "13" -> if (primaryPayType == "13_4") "Pre_Pay_Balance_Bankcard" else "Pre_Pay_Balance_Newcard"
        "14" -> "Pre_Pay_SuperPay"
        else -> ""
    }

    /**
     * Returns the params to pass on. This is the input unchanged unless service is 10. Null input,
     * empty input, or input that fails to parse leaves the tracker ids set to "", because
     * optString on an empty track_info gives "".
     */
    fun reportCashierBySdk(paramsJson: String?, payParams: String?, service: Int): String? {
        var finalJson = paramsJson
        var trackInfo = JSONObject()
        var paramsObj = JSONObject()
        var commonParams = JSONObject()

        try {
            // Only the track_info key is read. Other keys stay in paramsObj, so they still appear
            // in the service 10 output.
            if (paramsJson != null && paramsJson.isNotEmpty()) {
                paramsObj = JSONObject(paramsJson)
                trackInfo = paramsObj.optJSONObject("track_info") ?: JSONObject()
            }

            val appId = trackInfo.optString("app_id")
            val merchantId = trackInfo.optString("merchant_id")
            // The tracker ids are set before the service 10 strip, so the tracker keeps them even
            // when the returned JSON drops them.
            CJPayEventTracker.getInstance().setAppId(appId)
            CJPayEventTracker.getInstance().setMerchantId(merchantId)
            CJPayEventTracker.getInstance().setService(service.toString())

            // Service 10 forwards the params without the app and merchant ids in the track info
            if (service == 10) {
                trackInfo.remove("app_id")
                trackInfo.remove("merchant_id")
                // With empty paramsJson this still runs, so service 10 returns {"track_info":{}}
                // rather than the null or empty input.
                paramsObj.remove("track_info")
                paramsObj.put("track_info", trackInfo)
                finalJson = paramsObj.toString()
            }

            commonParams = CommonParamsUtils.getCommonLogParams(merchantId, appId)
            commonParams.put("service", service)
            commonParams.put("pay_params", payParams ?: "")
        } catch (e: Exception) {
            // The event is still reported with whatever was collected
        }

        // The trackInfo sent here is the same object that was stripped for service 10, so that
        // event also lacks the two ids. If an exception is thrown, commonParams may be empty or
        // hold only some fields.
        CJPayEventTracker.getInstance().onEvent("wallet_cashier_by_sdk", commonParams, trackInfo)
        return finalJson
    }

    fun reportIllegalExecuteParams() {
        val obj = JSONObject()
        try {
            obj.put("params_for_special", "tppp")
        } catch (e: Exception) {
        }
        CJPayEventTracker.getInstance().onEvent("wallet_rd_illegal_execute_params", obj)
    }

    fun reportImpFailed(errorCode: String?, errorMsg: String?) {
        var commonParams = JSONObject()

        try {
            commonParams = CommonParamsUtils.getCommonLogParams("", "")
            commonParams.put("error_code", errorCode)
            commonParams.put("error_msg", errorMsg)
        } catch (e: Exception) {
        }

        CJPayEventTracker.getInstance().onEvent("wallet_rd_cashier_imp_failed", commonParams)
    }

    /**
     * No try surrounds this method, so anything thrown here reaches the caller.
     */
    fun reportEvent(eventName: String?, merchantId: String?, appId: String?) {
        val common = CommonParamsUtils.getCommonLogParams(merchantId, appId)
        CJPayEventTracker.getInstance().onEvent(eventName, common)
    }

    fun reportRiskWarnPopClick(trackInfoStr: String?, merchantId: String?, appId: String?, buttonName: String?) {
        var commonParams = JSONObject()
        var trackInfo = JSONObject()

        try {
            commonParams = CommonParamsUtils.getCommonLogParams(merchantId, appId)
            commonParams.put("button_name", buttonName)
            // If the string does not parse, the catch skips pre_method. button_name is already
            // set, so the click event still carries it with an empty trackInfo.
            val trackInfoJson = JSONObject(trackInfoStr)
            trackInfo = trackInfoJson.optJSONObject("track_info") ?: JSONObject()
            val preMethod = mapPreMethod(
                trackInfo.optString("pay_type"),
                trackInfo.optString("primary_pay_type")
            )
            commonParams.put("pre_method", preMethod)
        } catch (e: Exception) {
        }

        CJPayEventTracker.getInstance().onEvent("wallet_cashier_riskwarn_pop_click", commonParams, trackInfo)
    }

    fun reportErrorEvent(eventName: String?, errorCode: String?, errorMsg: String?) {
        val commonParams = JSONObject()
        try {
            commonParams.put("params_for_special", "tppp")
            commonParams.put("error_code", errorCode)
            commonParams.put("error_msg", errorMsg)
        } catch (e: Exception) {
        }

        CJPayEventTracker.getInstance().onEvent(eventName, commonParams)
    }

    /**
     * The onEvent call sits inside the try, so a failure here drops the event entirely, unlike the
     * other reporters.
     */
    fun reportH5IllegalDeepLink(merchantId: String?, appId: String?, url: String?) {
        try {
            val commonParams = CommonParamsUtils.getCommonLogParams(merchantId, appId)
            commonParams.put("url", url)
            CJPayEventTracker.getInstance().onEvent("wallet_rd_h5_illegal_from_deep_link", commonParams)
        } catch (e: Exception) {
        }
    }

    fun reportRiskWarnPopImp(trackInfoStr: String?, merchantId: String?, appId: String?) {
        var commonParams = JSONObject()
        var trackInfo = JSONObject()

        try {
            commonParams = CommonParamsUtils.getCommonLogParams(merchantId, appId)
            val trackInfoJson = JSONObject(trackInfoStr)
            trackInfo = trackInfoJson.optJSONObject("track_info") ?: JSONObject()
            val preMethod = mapPreMethod(
                trackInfo.optString("pay_type"),
                trackInfo.optString("primary_pay_type")
            )
            commonParams.put("pre_method", preMethod)
        } catch (e: Exception) {
        }

        CJPayEventTracker.getInstance().onEvent("wallet_cashier_riskwarn_pop_imp", commonParams, trackInfo)
    }

    fun reportEventWithExtra(eventName: String?, paramsJson: String?, extJson: String?) {
        var commonParams = JSONObject()
        var paramsObject = JSONObject()
        var trackObj = JSONObject()

        try {
            commonParams = CommonParamsUtils.getCommonLogParams("", "")
            if (paramsJson != null && paramsJson.isNotEmpty()) {
                paramsObject = JSONObject(paramsJson)
            }
            if (extJson != null && extJson.isNotEmpty()) {
                val extObj = JSONObject(extJson)
                // getJSONObject throws when track_info is absent, which ends the try. trackObj
                // stays empty, but a paramsObject parsed just before is kept and sent.
                trackObj = extObj.getJSONObject("track_info")
            }
        } catch (e: Exception) {
        }

        CJPayEventTracker.getInstance().onEvent(eventName, commonParams, trackObj, paramsObject)
    }
}
