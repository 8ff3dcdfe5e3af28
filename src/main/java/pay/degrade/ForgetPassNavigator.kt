/*
 * Opens the forget-password flow for a merchant and app. A null context stops at once, and null
 * ids or query become empty strings. If settings supply a non-blank forgetpass schema, merchant_id
 * and app_id are appended to it and it goes to the host's scheme listener. Otherwise, or if the
 * listener throws, an H5 guide page on the server host opens through ICJPayH5Service. extraQuery
 * is used only in the H5 URL.
 */
package pay.degrade

import android.content.Context
import com.android.ttcjpaysdk.base.CJPayCallBackCenter
import com.android.ttcjpaysdk.base.CJPayConfig
import com.android.ttcjpaysdk.base.service.CJPayServiceManager
import com.android.ttcjpaysdk.base.service.ICJPayH5Service
import com.android.ttcjpaysdk.base.service.bean.H5ParamBuilder
import com.android.ttcjpaysdk.base.settings.bean.CJPayMigrateToLynxSchemas
import com.bytedance.sdk.empay.proguard.animation.CommonParamsUtils
import settings.CJPaySettingsManager

object ForgetPassNavigator {

    private fun openScheme(schema: String?, appId: String, merchantId: String, context: Context, extraQuery: String) {
        // The ids are joined with "&", so the schema must already carry a query part for them to
        // parse as parameters.
        val forgetPassScheme = schema + "&merchant_id=" + merchantId + "&app_id=" + appId
        try {
            // The context-aware listener is preferred; with neither listener registered, the call
            // opens nothing and no fallback runs.
            if (CJPayCallBackCenter.getInstance().getOpenSchemeWithContextListener() != null) {
                CJPayCallBackCenter.getInstance().getOpenSchemeWithContextListener().openScheme(context, forgetPassScheme)
            } else if (CJPayCallBackCenter.getInstance().getOpenSchemeListener() != null) {
                CJPayCallBackCenter.getInstance().getOpenSchemeListener().openScheme(forgetPassScheme)
            }
        } catch (e: Exception) {
            // Only a thrown exception falls back to the H5 page.
            openH5ForgetPass(appId, merchantId, context, extraQuery)
        }
    }

    private fun openH5ForgetPass(appId: String, merchantId: String, context: Context, extraQuery: String) {
        // extraQuery is appended raw, so it must start with "&", for example "&source=x", to form
        // separate parameters.
        val forgetPassUrl = "${CommonParamsUtils.getServerHost()}/usercenter/setpass/guide?merchant_id=$merchantId&app_id=$appId$extraQuery"
        val iCJPayH5Service = CJPayServiceManager.getInstance().getIService(ICJPayH5Service::class.java)
        val cjPayConfig = CJPayConfig()
        cjPayConfig.merchantId = merchantId
        cjPayConfig.appId = appId
        val h5InfoBuilder = H5ParamBuilder().setContext(context).setUrl(forgetPassUrl).setHostInfo(CJPayConfig.Companion.toHostInfo(cjPayConfig))
        // If no H5 service is registered, the safe call does nothing.
        iCJPayH5Service?.startH5(h5InfoBuilder)
    }

    private fun navigateByScheme(appId: String, merchantId: String, context: Context, extraQuery: String) {
        val lynxSchemas: CJPayMigrateToLynxSchemas? = CJPaySettingsManager.getInstance().getMigrateToLynxSchemas()
        // Missing settings or a null field give "", which sends the flow to the H5 page.
        val forgetpassSchema = lynxSchemas?.forgetpass_schema ?: ""
        if (forgetpassSchema.isNotBlank()) {
            openScheme(forgetpassSchema, appId, merchantId, context, extraQuery)
        } else {
            openH5ForgetPass(appId, merchantId, context, extraQuery)
        }
    }

    fun navigateToForgetPass(appId: String?, merchantId: String?, context: Context?, extraQuery: String? = "") {
        if (context == null) {
            return
        }
        navigateByScheme(appId ?: "", merchantId ?: "", context, extraQuery ?: "")
    }
}
