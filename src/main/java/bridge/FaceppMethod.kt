package bridge

import com.android.ttcjpaysdk.base.framework.event.CJPayConfirmAfterGetFaceDataEvent
import com.android.ttcjpaysdk.ttcjpayapi.ICJPayXBridgeCallback
import com.bytedance.sdk.xbridge.annotations.XBridgeMethod
import app.bridge.FacePlusSource
import s6.a_2
import s6.b_2
import s6.c
import dalnelio.method.StatefulBridgeMethod

@XBridgeMethod(name = "ttcjpay.facepp")
class FaceppMethod: StatefulBridgeMethod(), c {
    override val methodName: String = "ttcjpay.facepp"

    private val callbacks = hashMapOf<String, ICJPayXBridgeCallback>()

    /**
     * onEvent handles only these two event classes; it ignores any other event.
     */
    override fun listEvents(): Array<Class<out a_2>> {
        return arrayOf(FacePlusSource::class.java, CJPayConfirmAfterGetFaceDataEvent::class.java)
    }

    override fun onEvent(event: a_2?) {
        // Only events flagged isFromBullet get a reply. A confirmed face result replies success
        // with code 0.
        if (event is CJPayConfirmAfterGetFaceDataEvent && event.isFromBullet) {
            val params = hashMapOf<String, Any>()
            params["code"] = 0
            callbacks[methodName]?.success(params)
            b_2.c.e(this)
        }

        // This is a separate if, not an else. The failure reply sends an empty map, and the
        // null-safe lookup means nothing is sent without a stored callback.
        if (event is FacePlusSource && event.isFromBullet) {
            val data = hashMapOf<String, Any>()
            callbacks[methodName]?.fail(data)
            b_2.c.e(this)
        }
    }
}
