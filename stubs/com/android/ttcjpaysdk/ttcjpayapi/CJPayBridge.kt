// Stand-in for the pay SDK's side of the ttcjpay.* page bridge: without the pay SDK every call fails, naming the method.
package com.android.ttcjpaysdk.ttcjpayapi

object CJPayBridge {
    @JvmStatic
    fun handle(methodName: String, params: Map<String, Any?>, callback: ICJPayXBridgeCallback) {
        callback.fail(mapOf("msg" to "$methodName is not available"))
    }
}
