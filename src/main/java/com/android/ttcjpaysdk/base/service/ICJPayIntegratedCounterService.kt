package com.android.ttcjpaysdk.base.service

/**
 * The integrated counter module; preLoad readies it before a pay opens it.
 */
interface ICJPayIntegratedCounterService {
    /**
     * Takes no context or pay data, so nothing pay-specific is readied here.
     */
    fun preLoad()
}
