// Stand-in for the FunReport analytics SDK: keeps the events it is given, in order.
package com.`fun`.report.sdk

class FunReportSdk private constructor() {
    enum class PaymentCurrency { CNY }

    /** Pay events as reported: key, amount, currency. */
    val payEvents = mutableListOf<Triple<String, Double, PaymentCurrency>>()

    fun reportPayEvent(key: String, amount: Double, currency: PaymentCurrency, extra: Map<String, Any>?) {
        synchronized(payEvents) { payEvents += Triple(key, amount, currency) }
    }

    /** App events as reported: name and parameters. */
    val events = mutableListOf<Pair<String, Map<String, Any?>>>()

    fun reportEvent(event: String, params: Map<String, Any?> = emptyMap()) {
        synchronized(events) { events += event to params }
    }

    fun isEnabled(): Boolean = true

    /** A user who has paid: one whose payment was reported. */
    fun isIbuUser(): Boolean = synchronized(payEvents) { payEvents.isNotEmpty() }

    companion object {
        private val instance = FunReportSdk()

        @JvmStatic
        fun getInstance(): FunReportSdk = instance
    }
}
