package pay.core

import com.tools.pay.PaySdkCore
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the device token and the app version to every pay server request.
 */
class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // header replaces any existing value of that name, so these two always win.
        val request = chain.request().newBuilder()
            .header("tk", PaySdkCore.getTk())
            .header("version", PaySdkCore.getAppVersion())
            .build()
        return chain.proceed(request)
    }
}
