package com.android.ttcjpaysdk.base.service

/**
 * Receives an outer pay's result JSON, {"code","msg","extra"}.
 */
interface CJOuterPayCallback {
    /**
     * Given as text; the receiver parses the JSON itself.
     */
    fun onPayResult(result: String)
}
