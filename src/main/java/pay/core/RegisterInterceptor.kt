/*
 * An OkHttp interceptor that registers the device before a request goes out and registers it again
 * when the server reports that registration has expired. PayPreferences.hasRegister is the shared
 * flag. Registration runs under a lock on this interceptor, so concurrent requests trigger only
 * one registration. The response body is read fully into a string and then rebuilt into a new
 * response, because reading it consumes the stream.
 */
package pay.core

import com.tools.pay.PayApi
import com.tools.pay.GsonFactory
import com.tools.pay.PayPreferences
import java.io.IOException
import message.PayResponse
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

//当注册失效时，执行重新注册，并继续之前的操作
class RegisterInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newHeader = request.headers.newBuilder()

        // Requests that carry a Register header skip both the first-time registration and the
        // expiry retry.
        val isRegister = request.header("Register") != null
        //第一次请求注册
        if (!isRegister && !PayPreferences.hasRegister) {
            synchronized(this) {
                // Checked again inside the lock so that a thread which waited does not register a
                // second time.
                if (!PayPreferences.hasRegister) {
                    PayPreferences.hasRegister = PayApi.register()
                }
            }
        }

        //start original request
        val originalResponse =
            chain.proceed(chain.request().newBuilder().headers(newHeader.build()).build())
        val originalResponseBody = originalResponse.body
        val originalResponseString = originalResponseBody?.string() ?: ""
        try {
            // Example: a registered call answered with code 300 and messageInfo "H3015" clears the
            // flag, registers again and resends the request once. That second response is returned
            // without being checked.
            if (!isRegister && originalResponseString.isNotEmpty()) {
                val responseBody =
                    GsonFactory.gson().fromJson(originalResponseString, PayResponse::class.java)
                if (PayPreferences.hasRegister && responseBody?.message?.code == 300 && "H3015" == responseBody?.message?.messageInfo) {
                    PayPreferences.hasRegister = false
                    synchronized(this) {
                        log("H3015, register again")
                        PayPreferences.hasRegister = PayApi.register()
                    }
                    log("start original request again")
                    return chain.proceed(
                        chain.request().newBuilder().headers(newHeader.build()).build()
                    )
                }
            }
        } catch (_: Exception) {
        }
        return originalResponse.newBuilder()
            .body(originalResponseString.toResponseBody(originalResponseBody?.contentType()))
            .build()
    }
}
