package com.tools.pay

import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import pay.core.RequestInterceptor
import java.util.concurrent.TimeUnit

object PayPushHttpClientFactory : () -> OkHttpClient {

    override fun invoke(): OkHttpClient {
        val version1_2_0 =
            ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS).tlsVersions(
                TlsVersion.TLS_1_2,
                TlsVersion.TLS_1_1,
                TlsVersion.TLS_1_0
            ).allEnabledCipherSuites()
                .build()
        val version1_999_0 = ConnectionSpec.Builder(ConnectionSpec.CLEARTEXT).build()

        return OkHttpClient.Builder().apply {
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
            retryOnConnectionFailure(true)
            connectionSpecs(listOf(version1_2_0, version1_999_0))
            addInterceptor(RequestInterceptor())
        }.build()
    }
}
