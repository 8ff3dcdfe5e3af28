/*
 * Sends form-encoded POST requests through one shared OkHttpClient and hands each answer to a
 * callback on the main thread. Both post overloads go through enqueue, which reduces the outcome
 * to either a parsed JSONObject or an error text. The untyped overload passes the JSON on as it
 * is, and the typed one turns it into the bean its callback names. deliver runs every answer
 * through the main Handler and drops it if the returned Disposable cancelled the call first.
 */
package network

import android.os.Handler
import android.os.Looper
import json.JsonParser
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import java.lang.reflect.ParameterizedType

/**
 * Posts form bodies to the cashier gateway; answers come back on the main thread.
 */
object HttpClient {
    private val client = OkHttpClient()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val FORM = "application/x-www-form-urlencoded".toMediaType()

    /**
     * Hands the response JSON over whole; a failed request or an unreadable answer goes to onError.
     */
    fun post(url: String, body: String, headers: Map<String, String>, callback: CJPayDefaultCallBack?): Disposable =
        enqueue(url, body, headers) { json, error ->
            if (json != null) callback?.onResponse(json) else callback?.onError(JSONObject().put("msg", error))
        }

    /**
     * Reads the answer's "response" object into the bean type the callback is declared for.
     */
    fun <T> post(url: String, body: String, headers: Map<String, String>, callback: BindCallback<T>): Disposable =
        enqueue(url, body, headers) { json, error ->
            val beanClass = beanClassOf(callback)
            @Suppress("UNCHECKED_CAST")
            val bean = if (json != null && beanClass != null) {
                // A reply without a "response" object is parsed whole instead.
                JsonParser.fromJson(json.optJSONObject("response") ?: json, beanClass) as T?
            } else {
                null
            }
            // A readable reply that doesn't parse to a bean carries no error text, so it fails as
            // "-1" with "response error".
            if (bean != null) callback.onSuccess(bean) else callback.onFailure("-1", error ?: "response error")
        }

    /**
     * Reads T from the interfaces the callback's own class declares. An object declared as
     * BindCallback<Foo> gives Foo. A parameterized argument such as List<Foo>, or a BindCallback
     * inherited only through a superclass, gives null, and the call then fails.
     */
    private fun beanClassOf(callback: BindCallback<*>): Class<*>? {
        val type = callback.javaClass.genericInterfaces.filterIsInstance<ParameterizedType>()
            .firstOrNull { it.rawType == BindCallback::class.java }?.actualTypeArguments?.firstOrNull()
        return type as? Class<*>
    }

    private fun enqueue(url: String, body: String, headers: Map<String, String>, answer: (JSONObject?, String?) -> Unit): Disposable {
        val request = Request.Builder().url(url).headers(headers.toHeaders()).post(body.toRequestBody(FORM)).build()
        val call = client.newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                deliver(call) { answer(null, e.message ?: "network error") }
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response, and only a 2xx body is read. So a 404 becomes "http
                // 404", and a 200 body that isn't valid JSON becomes "http 200".
                val text = response.use { if (it.isSuccessful) it.body?.string() else null }
                val json = text?.let { runCatching { JSONObject(it) }.getOrNull() }
                deliver(call) { answer(json, if (json == null) "http ${response.code}" else null) }
            }
        })
        return object : Disposable {
            override fun dispose() {
                call.cancel()
            }
        }
    }

    private fun deliver(call: Call, block: () -> Unit) {
        mainHandler.post {
            if (!call.isCanceled()) block()
        }
    }
}
