/*
 * Issues the two bind-authorize gateway calls. Each public method turns its string map into JSON
 * and routes it through requestGateway. That helper builds the URL, request body and headers,
 * posts them, and registers the returned handle with BaseModel so cancelAll can stop it.
 */
package app.authorize

import com.bytedance.sdk.empay.proguard.animation.CommonParamsUtils
import app.mvp.BaseModel
import network.BindCallback
import network.HttpClient
import org.json.JSONObject

class BindAuthorizeModel : BaseModel() {
    private fun <T> requestGateway(params: JSONObject, method: String,
                                   callback: BindCallback<T>) {
        // The method name also forms the last path segment, e.g.
        // .../gateway-u/tp.customer.bind_bytepay.
        val url = CommonParamsUtils.getServerHost() + "/gateway-u/$method"
        val paramsStr = CommonParamsUtils.buildRequestParams(method, params.toString(), "0", "")
        val headers = CommonParamsUtils.buildHeaders(url, method, emptyMap())
        val disposable = HttpClient.post(url, paramsStr, headers, callback)
        addRequest(disposable)
    }

    fun <T> queryBindAuthorizeInfo(params: Map<String, String>,
                                    callback: BindCallback<T>) {
        val json = JSONObject(params)
        requestGateway(json, "tp.customer.query_bind_authorize_info", callback)
    }

    fun <T> bindBytepay(params: Map<String, String>,
                        callback: BindCallback<T>) {
        val json = JSONObject(params)
        requestGateway(json, "tp.customer.bind_bytepay", callback)
    }
}
