/*
 * Bridges an OkHttp call into a coroutine that resumes with a list of subscription records.
 * Network errors, JSON that Gson cannot parse, and a data field that is not a list all resume with
 * null. Each resume is guarded by isActive, so a cancelled continuation is never resumed.
 */
package com.tools.pay

import com.google.gson.reflect.TypeToken
import pay.core.DataResponse
import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import app.pay3.SubscribeRecord
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class SubscribeRecordListCallback(private val continuation: CancellableContinuation<List<SubscribeRecord>?>) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
        if (continuation.isActive) continuation.resume(null)
    }

    override fun onResponse(call: Call, response: Response) {
        // A non-success response, or a body that fails to read, counts as an empty body, which yields null.
        val body = try { response.use { if (it.isSuccessful) it.body?.string() ?: "" else "" } } catch (e: IOException) { "" }
        val dataResponse = if (body.isNotEmpty()) {
            try {
                // The anonymous TypeToken subclass keeps the generic type, so Gson builds
                // SubscribeRecord elements rather than plain maps.
                val typeToken = object : TypeToken<DataResponse<List<SubscribeRecord>>>() {}
                GsonFactory.gson().fromJson(body, typeToken.type) as? DataResponse<*>
            } catch (e: Exception) {
                e.printStackTrace(); null
            }
        } else null

        @Suppress("UNCHECKED_CAST")
        val data = (dataResponse?.data as? List<SubscribeRecord>)?.takeIf { dataResponse != null }
        if (continuation.isActive) continuation.resume(data)
    }
}
