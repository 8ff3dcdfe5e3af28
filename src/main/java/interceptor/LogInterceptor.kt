/*
 * Logs one line per call through OkHttp's interceptor chain.
 */
package interceptor

import com.tools.app.utils.Logger
import okhttp3.Interceptor
import okhttp3.Response

/** Logs each request's method, URL and answer code. */
class LogInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        // Logging happens after proceed returns, so a call that throws is never logged; the
        // response is passed on unchanged.
        Logger.debug("http", "${request.method} ${request.url} -> ${response.code}")
        return response
    }
}
