/*
 * Wraps a coin-balance and recharge HTTP API behind suspend functions. The object keeps the last
 * known balance in one shared StateFlow. Every network call builds an OkHttp request, enqueues it
 * and suspends on suspendCancellableCoroutine until a callback resumes it with the parsed `data`
 * field of a `DataResponse`, or with null on any failure. Balance calls (add, subtract, fetch)
 * push a non-null result's `totalCoin` into the flow. `recharge` chains three steps: create an
 * order, hand it to the payment channel through `PaySdkCore.callPay`, then refresh the balance on
 * success.
 */
package com.tools.pay

import android.app.Activity
import com.google.gson.reflect.TypeToken
import pay.core.DataResponse
import pay.core.SandboxEnvironment
import pay.core.log
import pay.core.EventReporter
import pay.core.toFormBody
import pay.core.toJsonBody
import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.pay3.Coin
import app.pay3.PayOrder
import app.pay3.RechargeSku
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

object PayCoin {
    /**
     * Single source of the cached balance, starting at 0 until a server reply or `setCoin`
     * replaces it; collectors see only the latest value, and emitting an equal value does not
     * notify them again.
     */
    val coinFlow = MutableStateFlow(0L)

    /**
     * On a MutableStateFlow, tryEmit never suspends and always succeeds, so this acts as a plain
     * synchronous assignment of the cached balance.
     */
    fun setCoin(totalCoin: Long) {
        coinFlow.tryEmit(totalCoin)
    }

    fun getCoin() = coinFlow.value

    /**
     * Posts the amount as a form body and returns true only when a `Coin` object was parsed. In
     * that case the flow takes the server's `totalCoin` rather than adding locally; for example,
     * adding 50 when the server answers 150 sets the flow to 150.
     */
    suspend fun addCoin(coinAmount: Long): Boolean {
        val url = "$baseUrl/api/v1/coin/add"
        val body = mapOf("amount" to coinAmount).toFormBody()
        // Converts OkHttp's callback API into a suspending call. Each of the two callbacks resumes
        // the continuation exactly once, with a `Coin` or null.
        val coin = suspendCancellableCoroutine<Coin?> { continuation ->
            val request = Request.Builder()
                .url(url)
                .post(body)
                .build()

            PayApi.client.newCall(request).enqueue(object : Callback {
                // An anonymous TypeToken subclass keeps the generic `DataResponse<Coin>` type at
                // runtime, which Gson needs to deserialise the nested `data` field.
                private val typeToken = object : TypeToken<DataResponse<Coin>>() {}

                override fun onFailure(call: Call, e: IOException) {
                    e.printStackTrace()
                    // Resumes only while the caller is still waiting. If the coroutine was
                    // cancelled, the result is dropped and the network call itself is left
                    // running.
                    if (continuation.isActive) {
                        continuation.resume(null)
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    // `string()` reads and closes the body. A read error or a missing body gives
                    // an empty string, which the next step treats like a failed call.
                    val data = if (response.isSuccessful) {
                        try { response.body?.string() ?: "" } catch (e: IOException) { "" }
                    } else {
                        // A non-2xx response is closed without reading it, so its connection is
                        // released, and the method yields null.
                        response.close()
                        ""
                    }
                    // Any parse problem, including malformed JSON, gives null instead of throwing
                    // from the OkHttp thread. A well-formed reply whose `data` is absent also ends
                    // as null.
                    val result = try {
                        if (data.isNotEmpty()) {
                            val coinResponse = GsonFactory.gson().fromJson<DataResponse<Coin>>(data, typeToken.type)
                            coinResponse?.data
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }

                    if (continuation.isActive) {
                        continuation.resume(result)
                    }
                }
            })
        }
        // The balance flow is left untouched on failure, so a failed call never zeroes the
        // displayed coins.
        if (coin != null) {
            coinFlow.tryEmit(coin.totalCoin)
        }
        return coin != null
    }

    /**
     * Same flow as `addCoin`, but it targets the subtract endpoint and sends `extra` under the
     * form key "code" alongside the amount. The server's reply decides the new total.
     */
    suspend fun subCoin(coinAmount: Long, extra: String?): Boolean {
        val url = "$baseUrl/api/v1/coin/sub"
        val body = mapOf(
                "amount" to coinAmount,
                "code" to extra
            ).toFormBody()
        val coin = suspendCancellableCoroutine<Coin?> { continuation ->
            val request = Request.Builder()
                .url(url)
                .post(body)
                .build()

            PayApi.client.newCall(request).enqueue(object : Callback {
                private val typeToken = object : TypeToken<DataResponse<Coin>>() {}

                override fun onFailure(call: Call, e: IOException) {
                    e.printStackTrace()
                    if (continuation.isActive) {
                        continuation.resume(null)
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    val data = if (response.isSuccessful) {
                        try { response.body?.string() ?: "" } catch (e: IOException) { "" }
                    } else {
                        response.close()
                        ""
                    }
                    val result = try {
                        if (data.isNotEmpty()) {
                            val coinResponse = GsonFactory.gson().fromJson<DataResponse<Coin>>(data, typeToken.type)
                            coinResponse?.data
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }

                    if (continuation.isActive) {
                        continuation.resume(result)
                    }
                }
            })
        }
        if (coin != null) {
            coinFlow.tryEmit(coin.totalCoin)
        }
        return coin != null
    }

    /**
     * Reads the balance with a GET and updates the flow. It returns nothing, so callers cannot
     * tell a failed refresh from an unchanged balance.
     */
    suspend fun fetchUserCoin() {
        val url = "$baseUrl/api/v1/coin/getUserCoin"
        val coin = suspendCancellableCoroutine<Coin?> { continuation ->
            val request = Request.Builder()
                .url(url)
                .get()
                .build()

            PayApi.client.newCall(request).enqueue(object : Callback {
                private val typeToken = object : TypeToken<DataResponse<Coin>>() {}

                override fun onFailure(call: Call, e: IOException) {
                    e.printStackTrace()
                    if (continuation.isActive) {
                        continuation.resume(null)
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    val data = if (response.isSuccessful) {
                        try { response.body?.string() ?: "" } catch (e: IOException) { "" }
                    } else {
                        response.close()
                        ""
                    }
                    val result = try {
                        if (data.isNotEmpty()) {
                            val coinResponse = GsonFactory.gson().fromJson<DataResponse<Coin>>(data, typeToken.type)
                            coinResponse?.data
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }

                    if (continuation.isActive) {
                        continuation.resume(result)
                    }
                }
            })
        }
        // Only a parsed reply overwrites the cached balance. On failure the previous value stays
        // in the flow.
        if (coin != null) {
            coinFlow.tryEmit(coin.totalCoin)
        }
    }

    /**
     * Starts the purchase and returns at once. All work runs in a coroutine from
     * `PaySdkCore.getScope(activity)`, and the outcome is reported only through the callbacks or
     * the SDK's own UI.
     */
    fun recharge(
        activity: Activity,
        sku: RechargeSku,
        customData: Map<Any, Any>? = null,
        paySuccess: ((RechargeSku) -> Unit)? = null,
        payFail: ((RechargeSku, Int, String) -> Unit)? = null,
    ) {
        log("recharge $sku")
        PaySdkCore.getScope(activity).launch {
            // Shown before the order request. The success branch dismisses it here, and the
            // failure branches hand control to `PaySdk.onPayFailed`.
            PaySdk.showLoadingDialog(activity)

            val url = "${PayApi.baseUrl}/api/v1/sku/payment/pay"
            // `payType` and `businessCode` are sent as the fixed value 1 on every recharge, and
            // only `skuId` varies with the chosen SKU.
            val bodyMap = mutableMapOf<String, Any>(
                "skuId" to sku.id,
                "payType" to 1,
                "businessCode" to 1
            )

            // The custom map is serialised to a JSON string first and nested as a string value, so
            // it reaches the server as an escaped string inside the outer JSON body.
            customData?.let {
                val customDataJson = GsonFactory.gson().toJson(it)
                bodyMap["customData"] = customDataJson
            }

            val json = bodyMap.toJsonBody()

            // Order creation uses the same suspend-and-callback pattern as the coin calls, but it
            // builds its TypeToken inline for `DataResponse<PayOrder>`.
            val payOrder = suspendCancellableCoroutine<PayOrder?> { continuation ->
                val request = Request.Builder()
                    .url(url)
                    .post(json)
                    .build()

                PayApi.client.newCall(request).enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        e.printStackTrace()
                        if (continuation.isActive) {
                            continuation.resume(null)
                        }
                    }

                    override fun onResponse(call: Call, response: Response) {
                        val data = if (response.isSuccessful) {
                            try { response.body?.string() ?: "" } catch (e: IOException) { "" }
                        } else {
                            response.close()
                            ""
                        }
                        val result = try {
                            if (data.isNotEmpty()) {
                                val payOrderResponse = GsonFactory.gson().fromJson<DataResponse<PayOrder>>(
                                    data,
                                    object : TypeToken<DataResponse<PayOrder>>() {}.type
                                )
                                payOrderResponse?.data
                            } else {
                                null
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }

                        if (continuation.isActive) {
                            continuation.resume(result)
                        }
                    }
                })
            }

            // A missing order is reported with the local code -3, and the channel payment is never
            // attempted.
            if (payOrder == null) {
                PaySdk.onPayFailed(
                    activity,
                    sku,
                    activity.getString(R.string.pay_sdk_failed_to_pay_no_order),
                    -3,
                    payFail
                )
                return@launch
            }

            // `callPay` returns an integer status. Here 0 means success, -2 means the user
            // cancelled, -10 means the channel app is not installed, and any other value gets the
            // generic failure message with that code passed through.
            when (val result = PaySdkCore.callPay(activity, payOrder, sku.payChannel)) {
                0 -> {
                    EventReporter.report("pay_suc")
                    EventReporter.report("recharge_suc")
                    PaySdk.dismissLoadingDialog(activity)
                    // A child coroutine refreshes the balance concurrently, so the success
                    // callback below does not wait for the network round trip.
                    launch {
                        fetchUserCoin()
                    }
                    // `invoke` returns Unit, so the Elvis fallback runs only when `paySuccess` is
                    // null. A supplied callback therefore replaces the default toast.
                    paySuccess?.invoke(sku) ?: PaySdk.showPaySuccessToast()
                }

                -2 -> {
                    PaySdk.onPayFailed(
                        activity, sku,
                        PaySdk.context.getString(R.string.pay_sdk_failed_to_pay_user_cancel),
                        result,
                        payFail
                    )
                }

                -10 -> {
                    // The channel's display name is put into the not-installed message, so the
                    // user learns which app is missing.
                    val channelName = PaySdk.getChannelName(sku.payChannel)
                    PaySdk.onPayFailed(
                        activity, sku,
                        PaySdk.context.getString(R.string.pay_sdk_failed_not_install, channelName),
                        result,
                        payFail
                    )
                }

                else -> {
                    PaySdk.onPayFailed(
                        activity, sku,
                        PaySdk.context.getString(R.string.pay_sdk_failed_to_pay),
                        result,
                        payFail
                    )
                }
            }
        }
    }

    /**
     * Returns the rechargeable SKUs from the server, or null on a network, HTTP or parse failure.
     * An empty list means the server answered with no SKUs. It does not touch the coin flow.
     */
    suspend fun fetchSkuList(): List<RechargeSku>? {
        val url = "${PayApi.baseUrl}/api/v1/sku/recharge/skuAll"
        return suspendCancellableCoroutine { continuation ->
            val request = Request.Builder()
                .url(url)
                .get()
                .build()

            val call = PayApi.client.newCall(request)

            // This uses the same callback contract as the other calls: exactly one resume, with
            // the parsed list or null.
            call.enqueue(object : Callback {
                private val typeToken = object : TypeToken<DataResponse<List<RechargeSku>>>() {}

                override fun onFailure(call: Call, e: IOException) {
                    e.printStackTrace()
                    if (continuation.isActive) {
                        continuation.resume(null)
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    val data = if (response.isSuccessful) {
                        try { response.body?.string() ?: "" } catch (e: IOException) { "" }
                    } else {
                        response.close()
                        ""
                    }
                    val result = try {
                        if (data.isNotEmpty()) {
                            val skuResponse =
                                GsonFactory.gson().fromJson<DataResponse<List<RechargeSku>>>(data, typeToken.type)
                            skuResponse?.data
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }

                    if (continuation.isActive) {
                        continuation.resume(result)
                    }
                }
            })
        }
    }

    // PayApi's base URL: the sandbox environment talks to the test server.
    val baseUrl: String
        get() = PayApi.baseUrl
}
