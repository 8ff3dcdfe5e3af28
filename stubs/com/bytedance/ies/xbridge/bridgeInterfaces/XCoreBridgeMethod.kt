// Stand-in for the XBridge framework's method base: a named method that answers a page's call through its callback.
package com.bytedance.ies.xbridge.bridgeInterfaces

abstract class XCoreBridgeMethod {
    abstract val name: String

    abstract fun handle(params: Map<String, Any?>, callback: Callback)

    /** Takes the answer back to the page: "code" 1 for success, 0 for failure, and "data". */
    fun interface Callback {
        fun invoke(result: Map<String, Any?>)
    }
}
