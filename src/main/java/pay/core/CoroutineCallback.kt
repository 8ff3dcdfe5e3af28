/*
 * Bridges an OkHttp callback to a suspended coroutine, resuming it with the parsed PayResponse or
 * with null. Network errors, non-successful status codes and parse exceptions all resume with
 * null, so callers see null for every failure.
 */
package pay.core

import com.tools.pay.GsonFactory
import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import message.PayResponse
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class CoroutineCallback(
    @JvmField val continuation: CancellableContinuation<PayResponse?>
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        // The isActive check skips resuming once the coroutine has been cancelled or already
        // resumed.
        if (continuation.isActive) {
            continuation.resume(null)
        }
    }

    override fun onResponse(call: Call, response: Response) {
        if (response.isSuccessful) {
            try {
                val bodyString = response.body?.string()
                // With Gson, a null or empty body parses to null rather than throwing, so the
                // coroutine resumes with null.
                val responseBody = GsonFactory.gson().fromJson(bodyString ?: "", PayResponse::class.java)
                if (continuation.isActive) {
                    continuation.resume(responseBody)
                }
            } catch (e: Exception) {
                if (continuation.isActive) {
                    continuation.resume(null)
                }
            }
        } else {
            // Only this branch closes explicitly; in the success branch, string() reads the body
            // to the end and closes it.
            response.close()
            if (continuation.isActive) {
                continuation.resume(null)
            }
        }
    }
}
