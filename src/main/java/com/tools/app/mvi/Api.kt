/*
 * Exposes the app's HTTP endpoints as suspend functions that return a parsed result or null. Each
 * function builds a GET or form POST against a base URL read from a system property, enqueues it
 * on one lazily built OkHttp client, and resumes the coroutine from OkHttp's callback. Response
 * bodies are parsed with Gson into an ApiResponse envelope, and only its result field is handed
 * back. A network failure, a non-success status, an empty body or a parse error all yield null.
 * unlock also stores the returned coin total in PayCoin and reduces the outcome to a Boolean.
 */
package com.tools.app.mvi

import com.google.gson.reflect.TypeToken
import com.tools.app.common.gson
import com.tools.app.net.toFormBody
import com.tools.pay.PayCoin
import app.pay3.Coin
import okhttp3.Call
import okhttp3.Callback
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.TlsVersion
import interceptor.LogInterceptor
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

object Api {
    /**
     * The getter reads the system property again on every access, so setting it at runtime changes
     * where later requests go; when the property is unset, the built-in default is used.
     */
    private val BASE_URL get() = System.getProperty("tools.url.api", "https://api.service.example/api")

    /**
     * 使用 by lazy 确保线程安全地初始化 OkHttpClient 实例
     */
    private val okHttpClient: OkHttpClient by lazy {
        // 定义 ConnectionSpec 以支持多种 TLS 版本和加密套件
        val connectionSpecs = listOf(
            ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS)
                .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0)
                .allEnabledCipherSuites()
                .build(),
            ConnectionSpec.Builder(ConnectionSpec.CLEARTEXT).build()
        )
        // 构建并返回 OkHttpClient 实例
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)    // 连接超时时间
            .readTimeout(10, TimeUnit.SECONDS)       // 读取超时时间
            .writeTimeout(10, TimeUnit.SECONDS)      // 写入超时时间
            .retryOnConnectionFailure(true)          // 连接失败重试
            .connectionSpecs(connectionSpecs)        // 支持的连接规范
            .addInterceptor(DeviceParamInterceptor()) // 添加自定义拦截器
            .addInterceptor(LogInterceptor())        // 添加拦截器
            .build()
    }

    /**
     * Fetches the episode list for one id from /v2/tube/{id} and returns null on any failure, so
     * callers must handle null rather than catch exceptions.
     */
    suspend fun dramaEpisodeDetail(id: Long) =
        suspendCancellableCoroutine<EpisodeListResponse?> { cont ->
            val call = okHttpClient.newCall(
                Request.Builder().url("$BASE_URL/v2/tube/$id").get().build()
            )
            // enqueue runs the call on OkHttp's dispatcher threads, so both callbacks resume the
            // coroutine from a background thread, not the caller's thread.
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    e.printStackTrace()
                    cont.resume(null)
                }

                override fun onResponse(call: Call, response: Response) {
                    // A non-2xx status or a missing body becomes an empty string, which skips
                    // parsing and leaves result null; string() reads and consumes the body, so it
                    // can only be read once.
                    val body = if (response.isSuccessful) response.body?.string() ?: "" else ""
                    var result: EpisodeListResponse? = null
                    if (body.isNotEmpty()) {
                        try {
                            // The anonymous TypeToken subclass keeps the nested generic type at
                            // runtime, so Gson can build ApiResponse<EpisodeListResponse> instead
                            // of a raw map.
                            val type = object : TypeToken<ApiResponse<EpisodeListResponse>>() {}.type
                            val response: ApiResponse<EpisodeListResponse>? = gson().fromJson(body, type)
                            // A body that parses to null, or an envelope without a result field,
                            // leaves result null.
                            response?.result?.let { result = it }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Exactly one of onFailure or onResponse runs for a call, so the continuation
                    // is resumed once.
                    cont.resume(result)
                }
            })
        }

    /**
     * The page values go into the query string as given; for example, curPage 2 and pageSize 20
     * request /v2/tube/list?curPage=2&pageSize=20.
     */
    suspend fun dramaList(curPage: Int, pageSize: Int) =
        suspendCancellableCoroutine<List<DramaInfo>?> { cont ->
            val call = okHttpClient.newCall(
                Request.Builder().url("$BASE_URL/v2/tube/list?curPage=$curPage&pageSize=$pageSize").get().build()
            )
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    e.printStackTrace()
                    cont.resume(null)
                }

                override fun onResponse(call: Call, response: Response) {
                    val body = if (response.isSuccessful) response.body?.string() ?: "" else ""
                    var result: List<DramaInfo>? = null
                    if (body.isNotEmpty()) {
                        try {
                            val type = object : TypeToken<ApiResponse<List<DramaInfo>>>() {}.type
                            val response: ApiResponse<List<DramaInfo>>? = gson().fromJson(body, type)
                            response?.result?.let { result = it }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    cont.resume(result)
                }
            })
        }

    /**
     * Loads the app configuration from /v1/config/app as UnlockInfo, with the same null-on-failure
     * rules as the other calls.
     */
    suspend fun queryConfig() = suspendCancellableCoroutine<UnlockInfo?> { cont ->
        val call = okHttpClient.newCall(
            Request.Builder().url("$BASE_URL/v1/config/app").get().build()
        )
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                cont.resume(null)
            }

            override fun onResponse(call: Call, response: Response) {
                val body = if (response.isSuccessful) response.body?.string() ?: "" else ""
                var result: UnlockInfo? = null
                if (body.isNotEmpty()) {
                    try {
                        val type = object : TypeToken<ApiResponse<UnlockInfo>>() {}.type
                        val response: ApiResponse<UnlockInfo>? = gson().fromJson(body, type)
                        response?.result?.let { result = it }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                cont.resume(result)
            }
        })
    }

    /**
     * The form body carries the episode id and a method of "video" when isShareVideo is true,
     * otherwise "coin".
     */
    suspend fun unlock(episodeId: String, isShareVideo: Boolean = false): Boolean {
        val map = mapOf(
            "episodeId" to episodeId,
            "method" to if (isShareVideo) "video" else "coin"
        ).toFormBody()
        // Suspends until the POST completes and yields the parsed Coin, or null on failure.
        val coin = suspendCancellableCoroutine<Coin?> { cont ->
            okHttpClient.newCall(
                Request.Builder()
                    .url("$BASE_URL/v1/video/unlock")
                    .post(map)
                    .build()
            ).enqueue(
                object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        e.printStackTrace()
                        cont.resume(null)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        val body = if (response.isSuccessful) response.body?.string() ?: "" else ""
                        var result: Coin? = null
                        if (body.isNotEmpty()) {
                            try {
                                val type = object : TypeToken<ApiResponse<Coin>>() {}.type
                                val response: ApiResponse<Coin>? = gson().fromJson(body, type)
                                response?.result?.let { result = it }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        cont.resume(result)
                    }
                }
            )
        }
        // A non-null coin first stores its totalCoin in PayCoin and then returns true; null
        // returns false and leaves the stored balance unchanged.
        coin?.let {
            PayCoin.setCoin(it.totalCoin)
            return true
        } ?: return false
    }
}
