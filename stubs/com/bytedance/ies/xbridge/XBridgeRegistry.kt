// Stand-in for the XBridge framework's registry: methods filed under their @XBridgeMethod names, a page's call dispatched by name.
package com.bytedance.ies.xbridge

import com.bytedance.ies.xbridge.bridgeInterfaces.XCoreBridgeMethod
import com.bytedance.sdk.xbridge.annotations.XBridgeMethod

class XBridgeRegistry {
    private val methods = HashMap<String, XCoreBridgeMethod>()

    fun register(type: Class<out XCoreBridgeMethod>) {
        val name = type.getAnnotation(XBridgeMethod::class.java)?.name ?: return
        methods[name] = type.getDeclaredConstructor().newInstance()
    }

    /** Hands the page's call to the method registered under [name]; false when there is none. */
    fun call(name: String, params: Map<String, Any?>, callback: XCoreBridgeMethod.Callback): Boolean {
        val method = methods[name] ?: return false
        method.handle(params, callback)
        return true
    }
}
