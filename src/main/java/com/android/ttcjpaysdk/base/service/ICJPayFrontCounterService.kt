package com.android.ttcjpaysdk.base.service

/**
 * The front counter module; preLoad readies it before a pay opens it.
 */
interface ICJPayFrontCounterService {
    /**
     * Takes no context or pay data, so nothing pay-specific is readied here.
     */
    fun preLoad()
}
