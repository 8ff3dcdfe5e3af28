/*
 * Suspend helpers execute Retrofit calls on the IO dispatcher, reducing thrown exceptions, HTTP
 * errors and non-200 statuses to null or false.
 */
package com.tools.app.net

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.RequestBody
import retrofit2.Call

suspend fun <T> requestBody(call: Call<T>): T? =
    runCatching { withContext(Dispatchers.IO) { call.execute() } }.getOrNull()
        ?.takeIf { it.isSuccessful }?.body()

/**
 * Null can also mean success with an empty result payload.
 */
suspend fun <T> requestSimple(call: Call<ApiResult<T>>): T? =
    runCatching { withContext(Dispatchers.IO) { call.execute() } }.getOrNull()
        ?.takeIf { it.isSuccessful && it.body()?.isSuccess == true }?.body()?.getResult()

suspend fun <T> requestSimpleNoData(call: Call<ApiResult<T>>): Boolean =
    runCatching { withContext(Dispatchers.IO) { call.execute() } }.getOrNull()?.run {
        isSuccessful && body()?.isSuccess == true
    } ?: false

/**
 * Keys and values go in via toString() as pre-encoded, so nothing is escaped.
 */
fun <K, V> Map<K, V>.toFormBody(): RequestBody = FormBody.Builder().apply {
    this@toFormBody.forEach { e -> addEncoded(e.key.toString(), e.value.toString()) }
}.build()
