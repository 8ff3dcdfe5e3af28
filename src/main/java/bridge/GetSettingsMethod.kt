/*
 * Registers ttcjpay.getSettings; the name is a constructor default, so a caller may pass another.
 */
package bridge

import com.bytedance.sdk.xbridge.annotations.XBridgeMethod
import dalnelio.method.StatefulBridgeMethod

@XBridgeMethod(name = "ttcjpay.getSettings")
class GetSettingsMethod(override val methodName: String = "ttcjpay.getSettings"): StatefulBridgeMethod()
