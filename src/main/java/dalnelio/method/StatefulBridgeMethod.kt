package dalnelio.method

import com.android.ttcjpaysdk.ttcjpayapi.CJPayBridge
import com.android.ttcjpaysdk.ttcjpayapi.ICJPayXBridgeCallback
import com.bytedance.ies.xbridge.bridgeInterfaces.XCoreBridgeMethod
import com.bytedance.sdk.xbridge.annotations.XBridgeMethod
import com.bytedance.sdk.xbridge.cn.protocol.StatefulMethod

/**
 * Implements XCoreBridgeMethod's name and handle for its subclasses; StatefulMethod is only a
 * marker.
 */
abstract class StatefulBridgeMethod : XCoreBridgeMethod(), StatefulMethod {
    /**
     * The name the method answers to: its @XBridgeMethod name unless the subclass overrides it.
     */
    open val methodName: String
        get() = javaClass.getAnnotation(XBridgeMethod::class.java)?.name.orEmpty()

    override val name: String
        get() = methodName

    override fun handle(params: Map<String, Any?>, callback: Callback) {
        call(params, object : ICJPayXBridgeCallback {
            override fun success(data: Map<String, Any>) = callback.invoke(mapOf("code" to 1, "data" to data))

            override fun fail(data: Map<String, Any>) = callback.invoke(mapOf("code" to 0, "data" to data))
        })
    }

    /**
     * Hands the page's call to the pay SDK's bridge, which answers through [callback].
     */
    protected open fun call(params: Map<String, Any?>, callback: ICJPayXBridgeCallback) {
        CJPayBridge.handle(methodName, params, callback)
    }

    companion object
}
