/*
 * Registers the ttcjpay.isAppInstalled bridge call, naming it and leaving its handling to
 * StatefulBridgeMethod.
 */
package bridge

import com.bytedance.sdk.xbridge.annotations.XBridgeMethod
import dalnelio.method.StatefulBridgeMethod

@XBridgeMethod(name = "ttcjpay.isAppInstalled")
class IsAppInstalledMethod: StatefulBridgeMethod() {
    override val methodName: String = "ttcjpay.isAppInstalled"
}
