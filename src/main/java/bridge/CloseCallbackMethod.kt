/*
 * Registers ttcjpay.closeCallback, overriding nothing and taking everything from
 * StatefulBridgeMethod.
 */
package bridge

import com.bytedance.sdk.xbridge.annotations.XBridgeMethod
import dalnelio.method.StatefulBridgeMethod

@XBridgeMethod(name = "ttcjpay.closeCallback")
class CloseCallbackMethod: StatefulBridgeMethod()
