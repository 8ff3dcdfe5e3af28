/*
 * Logs each request and response at BODY level through HttpLoggingInterceptor, passing every log
 * line to the printer tagged BODY.
 */
package onekey.login

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

/**
 * 网络日志：请求与应答的 body 交给 HttpLogPrinter 输出。
 */
class HttpLogInterceptor(printer: HttpLogPrinter) : Interceptor {
    private val logging = HttpLoggingInterceptor { printer.printHttpLog(HttpLoggingInterceptor.Level.BODY, it) }
        .setLevel(HttpLoggingInterceptor.Level.BODY)

    override fun intercept(chain: Interceptor.Chain): Response = logging.intercept(chain)
}
