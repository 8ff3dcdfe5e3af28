/*
 * Registers ttcjpay.vipInfo; the name is a constructor default, so a caller may pass another.
 */
package bridge

import com.bytedance.sdk.xbridge.annotations.XBridgeMethod
import dalnelio.method.StatefulBridgeMethod

@XBridgeMethod(name = "ttcjpay.vipInfo")
class VipInfoMethod(override val methodName: String = "ttcjpay.vipInfo"): StatefulBridgeMethod()
