/*
 * Registers the ttcjpay.alog bridge call, naming it and leaving its handling to
 * StatefulBridgeMethod.
 */
package bridge

import com.bytedance.sdk.xbridge.annotations.XBridgeMethod
import dalnelio.method.StatefulBridgeMethod

@XBridgeMethod(name = "ttcjpay.alog")
class AlogMethod: StatefulBridgeMethod() {
    override val methodName: String = "ttcjpay.alog"
}
