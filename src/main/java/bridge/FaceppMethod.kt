/*
 * Answers the ttcjpay.facepp bridge call when a face check ends: call stores the page's callback
 * and joins the event bus, then a matching event reports success or failure and unregisters.
 */
package bridge

import com.android.ttcjpaysdk.base.framework.event.CJPayConfirmAfterGetFaceDataEvent
import com.android.ttcjpaysdk.ttcjpayapi.ICJPayXBridgeCallback
import com.bytedance.sdk.xbridge.annotations.XBridgeMethod
import app.bridge.FacePlusSource
import event.BaseEvent
import event.EventBus
import event.EventObserver
import dalnelio.method.StatefulBridgeMethod

@XBridgeMethod(name = "ttcjpay.facepp")
class FaceppMethod: StatefulBridgeMethod(), EventObserver {
    override val methodName: String = "ttcjpay.facepp"

    /**
     * Keyed only by methodName, so it holds one callback and a later call replaces the earlier
     * one.
     */
    private val callbacks = hashMapOf<String, ICJPayXBridgeCallback>()

    /**
     * Keeps the page's callback and waits on the event bus for the face check's result.
     */
    override fun call(params: Map<String, Any?>, callback: ICJPayXBridgeCallback) {
        callbacks[methodName] = callback
        EventBus.instance.register(this)
    }

    override fun listEvents(): Array<Class<out BaseEvent>> {
        return arrayOf(FacePlusSource::class.java, CJPayConfirmAfterGetFaceDataEvent::class.java)
    }

    override fun onEvent(event: BaseEvent?) {
        // Only events whose isFromBullet() is true are handled; success passes code 0 to the
        // stored callback.
        if (event is CJPayConfirmAfterGetFaceDataEvent && event.isFromBullet()) {
            val params = hashMapOf<String, Any>()
            params["code"] = 0
            callbacks[methodName]?.success(params)
            EventBus.instance.unregister(this)
        }

        // A FacePlusSource event fails the call with an empty map and stops listening.
        if (event is FacePlusSource && event.isFromBullet()) {
            val data = hashMapOf<String, Any>()
            callbacks[methodName]?.fail(data)
            EventBus.instance.unregister(this)
        }
    }
}
