package dalnelio.method

import com.bytedance.ies.xbridge.bridgeInterfaces.XCoreBridgeMethod
import com.bytedance.sdk.xbridge.cn.protocol.StatefulMethod

/**
 * Subclasses inherit XCoreBridgeMethod and must also implement StatefulMethod's members.
 */
abstract class StatefulBridgeMethod : XCoreBridgeMethod(), StatefulMethod {
    companion object
}
