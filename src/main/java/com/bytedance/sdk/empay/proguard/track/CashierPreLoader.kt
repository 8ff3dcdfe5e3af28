/*
 * Warms up two cashier counters on request. A lazily created, synchronized singleton looks up the
 * integrated and the front counter services from the service manager and asks each one found to
 * preload. Callers reach it through getInstance.
 */
package com.bytedance.sdk.empay.proguard.track

import com.android.ttcjpaysdk.base.service.CJPayServiceManager
import com.android.ttcjpaysdk.base.service.ICJPayFrontCounterService
import com.android.ttcjpaysdk.base.service.ICJPayIntegratedCounterService
import kotlin.jvm.JvmStatic

class CashierPreLoader private constructor() {

    fun preLoadCounters() {
        // Each lookup has its own try, so a missing or throwing integrated counter does not stop
        // the front counter preload.
        try {
            CJPayServiceManager.getInstance().getIService(ICJPayIntegratedCounterService::class.java)?.let { service ->
                service.preLoad()
            }
        } catch (e: Throwable) {
        }

        try {
            CJPayServiceManager.getInstance().getIService(ICJPayFrontCounterService::class.java)?.let { service ->
                service.preLoad()
            }
        } catch (e: Throwable) {
        }
    }

    companion object {
        val singleInstance: CashierPreLoader by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CashierPreLoader() }

        @JvmStatic
        fun getInstance(): CashierPreLoader = singleInstance
    }
}
