/*
 * Checks what the SDK does around its requests: device registration with the server, push setup
 * from a PushConfig, click telemetry from bound views, and how CoroutineCallback treats a response
 * body that fails to read. Registration counts and posted clicks are read back from PayRoutes. The
 * push test reads UMConfigure and the PushAgent instance.
 */
package com.tools.pay

import android.app.Application
import android.view.MotionEvent
import android.widget.Button
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.PushAgent
import java.io.IOException
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okio.BufferedSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pay.core.CoroutineCallback
import pay.core.PayConfig
import pay.core.PushConfig
import stubserver.PayRoutes

/** What the pay SDK does around its calls: device registration and identity, push, click telemetry. */
@RunWith(RobolectricTestRunner::class)
class PayPlumbingTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = startPaySdk()
    }

    @Test
    fun deviceRegistersOnceAndAgainAfterH3015() {
        // startPaySdk gave this device a fresh token with hasRegister false, so the first request
        // registers it.
        val tk = PayPreferences.deviceToken!!
        runBlocking { PaySdk.queryUserInfo() }
        runBlocking { PaySdk.fetchSkuConfig() }
        // Two requests lead to one registration, so the SDK does not register again once
        // registered.
        assertEquals(1, PayRoutes.registrations(tk))
        // Dropping the registration on the server makes the next request hit H3015. The SDK
        // registers again and retries once, so the call still returns this device's user.
        PayRoutes.dropRegistration(tk)
        assertEquals(tk, runBlocking { PaySdk.queryUserInfo() }!!.bizId) // answered by the one retry
        assertEquals(2, PayRoutes.registrations(tk))
    }

    @Test
    fun pushConfigStartsPushRegistration() {
        // Re-initialising with a PushConfig passes its key and secret to UMConfigure and stores
        // the push registration id in PayPreferences.
        PaySdk.initSdk(app, PayConfig(pushConfig = PushConfig("push-key", "official", "push-secret")))
        assertEquals("push-key", UMConfigure.appKey)
        assertEquals("push-secret", UMConfigure.pushSecret)
        val agent = PushAgent.getInstance(app)
        assertTrue(!agent.registrationId.isNullOrEmpty())
        assertEquals(agent.registrationId, PayPreferences.pushDeviceToken)
        assertNotNull(agent.notificationClickHandler)
        assertNotNull(agent.messageHandler)
    }

    @Test
    fun touchOnABoundViewPostsOneClick() {
        val activity = payActivity().get()
        val button = Button(activity)
        activity.setContentView(button)
        // Binding installs the SDK's touch listener, which pairs the ACTION_DOWN and ACTION_UP
        // below into one click posted to the server.
        PaySdk.bindTouchListener(button)
        val before = PayRoutes.clicks().size
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 20f, 0))
        button.dispatchTouchEvent(MotionEvent.obtain(0, 80, MotionEvent.ACTION_UP, 12f, 22f, 0))
        // The click reaches the server asynchronously, so the test loops until a new one appears.
        waitUntil { PayRoutes.clicks().size > before }
        // The extra sleep gives any second post time to arrive, so the check for exactly one click
        // means something.
        Thread.sleep(200)
        val clicks = PayRoutes.clicks().drop(before)
        assertEquals(1, clicks.size)
        val click = clicks[0]
        // The coordinates come from the two events: down at 10,20 and up at 12,22.
        assertEquals("pay", click["caseType"].asString)
        assertEquals(10f, click["actionDownX"].asFloat)
        assertEquals(20f, click["actionDownY"].asFloat)
        assertEquals(12f, click["actionUpX"].asFloat)
        assertEquals(22f, click["actionUpY"].asFloat)
    }

    @Test
    fun aBodyThatFailsToReadAnswersNull() {
        val request = Request.Builder().url("http://localhost/").build()
        val broken = object : ResponseBody() {
            override fun contentType(): MediaType? = null
            override fun contentLength() = -1L
            // Reading the body throws, which tests the callback on a 200 response whose body
            // cannot be read.
            override fun source(): BufferedSource = throw IOException("connection reset")
        }
        val response = Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK").body(broken).build()
        val answer = runBlocking {
            // The timeout turns a callback that never resumes into a test failure instead of a
            // hang.
            withTimeout(5000) {
                suspendCancellableCoroutine { CoroutineCallback(it).onResponse(OkHttpClient().newCall(request), response) }
            }
        }
        // A body that fails to read resumes the coroutine with null instead of throwing.
        assertNull(answer)
    }
}
