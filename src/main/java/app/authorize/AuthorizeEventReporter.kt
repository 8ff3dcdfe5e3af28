/*
 * Sends authorization-screen analytics. Each of the three overrides builds common log params from
 * the merchant and app IDs in PayTypeCache.hostConfig, adds its own fields, and passes them to the
 * shared CJPayEventTracker under a fixed event name. sendEvent instead uses the tracker's report
 * call, tagged with a fixed activity name.
 */
package app.authorize

import paytype.PayTypeCache
import com.android.ttcjpaysdk.base.CJPayEventTracker
import com.bytedance.sdk.empay.proguard.animation.CommonParamsUtils
import tracking.AuthorizeTracker

class AuthorizeEventReporter : AuthorizeTracker {
    /**
     * Fixed page name that every sendEvent call passes as the first argument to report.
     */
    private val activityName = "CJPayOuterAuthorizeActivity"

    override fun reportAuthShow() {
        val config = PayTypeCache.hostConfig
        val params = CommonParamsUtils.getCommonLogParams(
            config.merchantId, config.appId)
        CJPayEventTracker.getInstance()
            .track("wallet_tixian_businesstopay_auth_show", params)
    }

    override fun reportAuthClick(buttonName: String?) {
        val config = PayTypeCache.hostConfig
        val params = CommonParamsUtils.getCommonLogParams(
            config.merchantId, config.appId)
        // With org.json, putting a null value removes the key, so a null button name leaves the
        // field out instead of storing null.
        params.put("button_name", buttonName)
        CJPayEventTracker.getInstance()
            .track("wallet_tixian_businesstopay_auth_click", params)
    }

    override fun reportAuthResult(result: String?, errorCode: String?, errorMessage: String?) {
        val config = PayTypeCache.hostConfig
        val params = CommonParamsUtils.getCommonLogParams(
            config.merchantId, config.appId)
        params.put("result", result)
        params.put("error_code", errorCode)
        params.put("error_message", errorMessage)
        CJPayEventTracker.getInstance()
            .track("wallet_businesstopay_auth_result", params)
    }

    fun sendEvent(event: String?, buttonName: String?, errorCode: String?,
                  errorMessage: String? = "") {
        // A null button name or error message becomes an empty string; event and error code are
        // passed through as they are.
        CJPayEventTracker.getInstance()
            .report(activityName, event, errorCode, buttonName ?: "", errorMessage ?: "")
    }
}
