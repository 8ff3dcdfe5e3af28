/*
 * Feeds JSON messages to JsBridgeManager.delegateMessage for a WebView delegated to it, and checks
 * which ones are handled. A handled message returns true. When it has a __callback_id, JavaScript
 * carrying that id is evaluated on the WebView. Unknown functions and text that is not JSON return
 * false. Page methods act on the activity that holds the WebView.
 */
package jsbridge

import android.app.Activity
import android.os.Looper
import android.webkit.WebView
import android.webkit.WebViewClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class JsBridgeManagerTest {

    /**
     * Built per test instance, and JUnit makes a new instance for each test, so no activity is
     * shared between tests.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val webView = WebView(activity).also {
        activity.setContentView(it)
        // Delegating the WebView is what lets delegateMessage reach this page.
        JsBridgeManager.delegateWebView(it, WebViewClient())
    }

    @Test
    fun delegateMessageHandlesRegisteredMethodsAndAnswersTheCallback() {
        assertTrue(JsBridgeManager.delegateMessage(webView, """{"func":"setSwipeDisabled","__callback_id":"cb7"}"""))
        // The callback answer is evaluated only after the main looper is idled, so the looper must
        // run before lastEvaluatedJavascript is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(webView).lastEvaluatedJavascript.contains("\"__callback_id\":\"cb7\""))
        // setSwipeEnabled is only checked for registration and is never called.
        assertTrue(JsBridgeManager.hasHandler("setSwipeEnabled"))

        assertFalse(JsBridgeManager.delegateMessage(webView, """{"func":"openWallet","__callback_id":"cb8"}"""))
        assertFalse(JsBridgeManager.delegateMessage(webView, "not json"))
        assertFalse(JsBridgeManager.hasHandler("openWallet"))
    }

    @Test
    fun pageMethodsReachThePagesActivity() {
        assertTrue(JsBridgeManager.delegateMessage(webView, """{"func":"setTitle","params":{"title":"Episode 3"}}"""))
        assertEquals("Episode 3", activity.title)
        JsBridgeManager.delegateMessage(webView, """{"func":"close"}""")
        assertTrue(activity.isFinishing)
    }
}
