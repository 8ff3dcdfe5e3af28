/*
 * Exercises the bridge methods that BridgeMethods.registerAll puts into an XBridgeRegistry. It
 * covers calls by name, their answers, and how facepp waits for face results posted on EventBus.
 */
package bridge

import app.bridge.FacePlusSource
import com.android.ttcjpaysdk.base.framework.event.CJPayConfirmAfterGetFaceDataEvent
import com.bytedance.ies.xbridge.XBridgeRegistry
import event.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class BridgeMethodsTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets its own registry.
     */
    private val registry = XBridgeRegistry().also { BridgeMethods.registerAll(it) }

    @Test
    fun pageCallByNameReachesItsMethodAndGetsThePaySdksAnswer() {
        val answers = mutableListOf<Map<String, Any?>>()
        // call returns true for a registered name and answers through the callback; here the
        // answer reports the method as not available.
        assertTrue(registry.call("ttcjpay.isAppInstalled", mapOf("open_url" to "alipays://"), answers::add))
        assertEquals(listOf(mapOf("code" to 0, "data" to mapOf("msg" to "ttcjpay.isAppInstalled is not available"))), answers)
        assertTrue(registry.call("ttcjpay.closeCallback", emptyMap()) { answers += it })
        assertEquals(mapOf("msg" to "ttcjpay.closeCallback is not available"), answers.last()["data"])
        // An unregistered name returns false.
        assertFalse(registry.call("ttcjpay.unknown", emptyMap()) { answers += it })
    }

    @Test
    fun faceppAnswersCodeZeroOnceOnTheBulletFaceResult() {
        val answers = mutableListOf<Map<String, Any?>>()
        registry.call("ttcjpay.facepp", mapOf("url" to "https://face.example/check")) { answers += it }
        assertEquals(emptyList<Any>(), answers)

        // Neither a source 1000 face result nor an H5 FacePlusSource answers the pending facepp
        // call.
        EventBus.instance.post(CJPayConfirmAfterGetFaceDataEvent(source = 1000))
        EventBus.instance.post(FacePlusSource(FacePlusSource.H5_SOURCE))
        assertEquals(emptyList<Any>(), answers)

        EventBus.instance.post(CJPayConfirmAfterGetFaceDataEvent(source = 1003))
        // Two source 1003 results still give only one answer.
        EventBus.instance.post(CJPayConfirmAfterGetFaceDataEvent(source = 1003))
        assertEquals(listOf(mapOf("code" to 1, "data" to mapOf("code" to 0))), answers)

        registry.call("ttcjpay.facepp", emptyMap()) { answers += it }
        // A later facepp call is answered by a bullet-source FacePlusSource, with code 0 and empty
        // data.
        EventBus.instance.post(FacePlusSource(FacePlusSource.BULLET_SOURCE))
        assertEquals(mapOf("code" to 0, "data" to emptyMap<String, Any>()), answers.last())
    }
}
