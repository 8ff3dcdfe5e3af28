// Stand-in for the FunReport analytics SDK: keeps the events it is given, in order.
package com.`fun`.report.sdk

class FunReportSdk private constructor() {
    enum class PaymentCurrency { CNY }

    /** Pay events as reported: key, amount, currency. */
    val payEvents = mutableListOf<Triple<String, Double, PaymentCurrency>>()

    fun reportPayEvent(key: String, amount: Double, currency: PaymentCurrency, extra: Map<String, Any>?) {
        synchronized(payEvents) { payEvents += Triple(key, amount, currency) }
    }

    companion object {
        private val instance = FunReportSdk()

        @JvmStatic
        fun getInstance(): FunReportSdk = instance
    }
}
