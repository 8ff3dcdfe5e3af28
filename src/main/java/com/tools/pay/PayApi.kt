/*
 * Builds requests against a base URL and sends them through one shared OkHttp client that carries
 * the register interceptor. Register blocks on its call, while the other calls suspend until the
 * enqueued call answers. Failures come back as false or null rather than as exceptions.
 */
package com.tools.pay

import app.pay3.PayOrder
import app.pay3.SubscribeInfo
import com.google.gson.reflect.TypeToken
import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import message.PayResponse
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import pay.core.CoroutineCallback
import pay.core.DataResponse
import pay.core.RegisterInterceptor
import pay.core.SandboxEnvironment
import pay.core.toJsonBody

/**
 * The pay server's calls. A system property "tools.url.pay" overrides the base URL.
 */
object PayApi {
    /**
     * A getter, so the property and the environment are read again on every request; the system
     * property wins, and otherwise the sandbox environment picks the first address.
     */
    val baseUrl: String
        get() = System.getProperty("tools.url.pay") ?: if (PaySdk.payConfig.environment == SandboxEnvironment) {
            "http://203.0.113.16:8883"
        } else {
            "https://pay-api.example"
        }

    /**
     * Built on first use, then shared by every call here.
     */
    val client: OkHttpClient by lazy {
        PayHttpClientFactory().newBuilder().addInterceptor(RegisterInterceptor()).build()
    }

    /**
     * 注册设备（同步，由 RegisterInterceptor 调用；带 Register 头，不再触发注册）
     */
    fun register(): Boolean {
        // The Register header marks this request as the registration itself.
        val request = Request.Builder().url("$baseUrl/api/v1/user/register")
            .header("Register", "1").post(emptyMap<String, Any>().toJsonBody()).build()
        return try {
            // The body is read and the response closed inside use.
            client.newCall(request).execute().use { response ->
                GsonFactory.gson().fromJson(response.body?.string(), PayResponse::class.java)?.message?.isSuccess == true
            }
        } catch (e: Exception) {
            // Any failure, whether network or parsing, counts as not registered.
            false
        }
    }

    /**
     * 创建订单，失败时为null
     */
    suspend fun createOrder(skuId: String?, customData: Map<Any, Any>?): PayOrder? {
        // The pay type is always 1.
        val body = mutableMapOf<String, Any?>("skuId" to skuId, "payType" to 1)
        // The custom data travels as one JSON string inside the body, not as a nested object; for
        // example, a map {a=1} becomes the string value "{\"a\":1}".
        customData?.let { body["customData"] = GsonFactory.gson().toJson(it) }
        val request = Request.Builder().url("$baseUrl/api/v1/sku/payment/pay").post(body.toJsonBody()).build()
        // Suspends until PayOrderCallback resumes the coroutine.
        return suspendCancellableCoroutine { continuation ->
            client.newCall(request).enqueue(PayOrderCallback(continuation))
        }
    }

    /**
     * 账号密码登录，服务器校验通过时为true
     */
    suspend fun login(name: String?, pwd: String?): Boolean {
        val body = mapOf("name" to name, "password" to pwd).toJsonBody()
        val request = Request.Builder().url("$baseUrl/api/v1/user/login/account").post(body).build()
        val response = suspendCancellableCoroutine<PayResponse?> { continuation ->
            client.newCall(request).enqueue(CoroutineCallback(continuation))
        }
        // Only a parsed response whose message reports success gives true; a null response gives
        // false.
        return response?.message?.isSuccess == true
    }

    /**
     * 查询订阅信息，payChannel为空时查询任一渠道
     */
    suspend fun queryPayChannel(payChannel: Int?): SubscribeInfo? {
        // For example, channel 2 gives "?payChannel=2", while null sends no query.
        val query = if (payChannel != null) "?payChannel=$payChannel" else ""
        val request = Request.Builder().url("$baseUrl/api/v1/user/subscribe/info$query").get().build()
        return suspendCancellableCoroutine { continuation ->
            client.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // The isActive check skips resuming a coroutine that was already cancelled.
                    if (continuation.isActive) continuation.resume(null)
                }

                override fun onResponse(call: Call, response: Response) {
                    // A body that is empty or does not parse as DataResponse<SubscribeInfo> gives
                    // null, just as a network failure does.
                    val info = try {
                        val type = object : TypeToken<DataResponse<SubscribeInfo>>() {}.type
                        GsonFactory.gson().fromJson<DataResponse<SubscribeInfo>>(response.body?.string(), type)?.data
                    } catch (e: Exception) {
                        null
                    }
                    if (continuation.isActive) continuation.resume(info)
                }
            })
        }
    }

    /**
     * The same query, but a channel must be given.
     */
    suspend fun getSubscribeInfo(payChannel: Int): SubscribeInfo? = queryPayChannel(payChannel)
}
