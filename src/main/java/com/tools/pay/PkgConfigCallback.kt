/*
 * Resumes a suspended caller with the PkgConfig parsed from an HTTP response wrapped in
 * DataResponse. Any failure on the way gives null: a failed call, a non-success status, a body
 * read error, a parse exception or a null data field.
 */
package com.tools.pay

import app.pay3.PkgConfig
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import pay.core.DataResponse
import java.io.IOException
import kotlin.coroutines.resume

class PkgConfigCallback constructor(private val continuation: CancellableContinuation<PkgConfig?>) :
    Callback {
    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
        // 请求失败时以 null 恢复挂起函数
        if (continuation.isActive) continuation.resume(null)
    }

    override fun onResponse(call: Call, response: Response) {
        // use closes the response whether or not the status is successful, and a non-2xx status or
        // read error yields an empty string.
        val json = try { response.use { if (it.isSuccessful) it.body?.string().orEmpty() else "" } } catch (e: IOException) { "" }
        var pkgConfig: PkgConfig? = null
        if (json.isNotEmpty()) {
            try {
                val type = object : TypeToken<DataResponse<PkgConfig>>() {}.type
                val dataResponse:DataResponse<PkgConfig>? = GsonFactory.gson().fromJson(json,type)
                if (dataResponse?.data is PkgConfig && dataResponse != null) {
                    pkgConfig = dataResponse.data
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Skipping inactive continuations avoids resuming one that was already cancelled.
        if (continuation.isActive) {
            continuation.resume(pkgConfig)
        }
    }
}
