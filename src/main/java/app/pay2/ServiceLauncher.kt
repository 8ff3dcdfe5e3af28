/*
 * Opens SDK H5 pages, either a customer chat link fetched from the payment gateway or a given URL
 * with fixed query parameters added. Both paths end in startH5Page, which hands the URL and the
 * host info built from the config to the registered H5 service.
 */
package app.pay2

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.widget.Toast
import com.android.ttcjpaysdk.base.CJPayConfig
import com.android.ttcjpaysdk.base.service.CJPayServiceManager
import com.android.ttcjpaysdk.base.service.ICJPayH5Service
import com.android.ttcjpaysdk.base.service.bean.H5ParamBuilder
import com.bytedance.sdk.empay.proguard.animation.CommonParamsUtils
import com.pangrowth.empay.R
import network.CJPayDefaultCallBack
import network.HttpClient
import org.json.JSONObject
import java.util.HashMap

object ServiceLauncher {

    @JvmStatic
    fun isNotCancelCode(code: Int): Boolean {
        // Every code except 13 gives true.
        return code != 13
    }

    @JvmStatic
    fun openCustomerChat(context: Context?, config: CJPayConfig?) {
        // Posts an empty JSON body for the chat-link method to the gateway path on the SDK server
        // host; appId and merchantId come from the config and may be null.
        val baseUrl = "${CommonParamsUtils.getServerHost()}/gateway-u/"
        val paramsJson = JSONObject().toString()
        val requestBody = CommonParamsUtils.buildRequestParams(
            "tp.customer.get_link_chat_url",
            paramsJson,
            config?.appId,
            config?.merchantId
        )
        val headers = CommonParamsUtils.buildHeaders(baseUrl, "tp.customer.get_link_chat_url", HashMap())

        HttpClient.post(baseUrl, requestBody, headers, object : CJPayDefaultCallBack {
            override fun onResponse(body: JSONObject?) {
                val responseJson = body?.optJSONObject("response")
                val signature = body?.optString("sign")

                // Missing fields read as empty or null, so a malformed response fails the success
                // check below and nothing is opened or shown.
                val code = responseJson?.optString("code").orEmpty()
                val message = responseJson?.optString("msg").orEmpty()
                val chatUrl = responseJson?.optString("link_chat_url")

                // "UM0000" marks a successful response
                if (code == "UM0000" && !chatUrl.isNullOrEmpty()) {
                    // The page opens only for an activity that is not finishing; other contexts
                    // get nothing.
                    if (context is Activity && !context.isFinishing) {
                        startH5Page(context, chatUrl, config)
                    }
                }
            }

            override fun onError(body: JSONObject?) {
                if (context is Activity && !context.isFinishing) {
                    Toast.makeText(context, context.getString(R.string.cj_pay_network_error2), Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    @JvmStatic
    fun openUrlWithParams(context: Context?, url: String, config: CJPayConfig?) {
        val builder = Uri.parse(url).buildUpon()
        // Existing query parameters are kept, and service=120 and source=sdk are appended after
        // them.
        builder.appendQueryParameter("service", "120")
        builder.appendQueryParameter("source", "sdk")

        startH5Page(context, builder.toString(), config)
    }

    @JvmStatic
    private fun startH5Page(context: Context?, url: String, config: CJPayConfig?) {
        val service = CJPayServiceManager.getInstance().getIService(ICJPayH5Service::class.java)
        // If no H5 service is registered, the call does nothing.
        service?.startH5(
            H5ParamBuilder()
                .setContext(context)
                .setUrl(url)
                .setHostInfo(CJPayConfig.Companion.toHostInfo(config))
        )
    }
}
