/*
 * Builds an OkHttpClient; as a function object it can be passed wherever a () -> OkHttpClient
 * factory is expected, and each invoke returns a new client.
 */
package com.tools.pay

import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import pay.core.RequestInterceptor
import java.util.concurrent.TimeUnit

object PayHttpClientFactory : () -> OkHttpClient {

    override fun invoke(): OkHttpClient {
        // Accepts TLS 1.0 through 1.2 with every cipher suite enabled, and the cleartext spec
        // added below also permits plain http.
        val tlsSpec =
            ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS).tlsVersions(
                TlsVersion.TLS_1_2,
                TlsVersion.TLS_1_1,
                TlsVersion.TLS_1_0
            ).allEnabledCipherSuites()
                .build()
        val cleartextSpec = ConnectionSpec.Builder(ConnectionSpec.CLEARTEXT).build()

        return OkHttpClient.Builder().apply {
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
            retryOnConnectionFailure(true)
            connectionSpecs(listOf(tlsSpec, cleartextSpec))
            addInterceptor(RequestInterceptor())
        }.build()
    }
}
