/*
 * Exercises the launch path from SplashActivity. On first launch it checks the two-step privacy
 * consent and the SDKs that start once it is accepted. It also checks the splash ad, whose close,
 * failure or timeout must open MainActivity exactly once. Each test starts the content and pay
 * routes of StubServer, empties the report SDK's event list, and reads started activities as
 * intents drained since the last call. Tests that skip consent store the flags and call initAll
 * themselves. The fill and answer switches on TTAdSdk are restored in finally so later tests see a
 * normal SDK.
 */
package com.tools.app

import android.app.Dialog
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.`fun`.report.sdk.FunReportSdk
import com.jzdj.orange.video.R
import com.tools.app.base.AppSettings
import com.tools.app.ui.MainActivity
import com.tools.app.ui.SplashActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubserver.ContentRoutes
import stubserver.PayRoutes
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StubServer.start(ContentRoutes, PayRoutes)
        // Cleared while holding the list's own monitor, so no test sees an app_start left over
        // from an earlier one.
        synchronized(FunReportSdk.getInstance().events) { FunReportSdk.getInstance().events.clear() }
    }

    /** Starts SplashActivity as the launcher does. */
    private fun launch(): ActivityController<SplashActivity> =
        Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()

    private fun run(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun click(dialog: Dialog, id: Int) = dialog.findViewById<View>(id)!!.performClick()

    /** The activities started since the last call, by class name. */
    private fun startedClasses(): List<String> = started().map { it.component!!.className }

    /**
     * Stores consent as if it had been given on an earlier launch, so the splash goes straight to
     * its ad path.
     */
    private fun consented() {
        AppSettings.isPrivacyAccepted = true
        AppSettings.isFirstOpen = false
    }

    @Test
    fun firstLaunchAsksConsentThenStartsTheSdksAndOpensMain() {
        val splash = launch()
        val dialog = dialog()!!
        val content = dialog.findViewById<TextView>(R.id.content)!!
        // Each link opens its own page: the agreement under "《用户协议》", the policy under "《隐私政策》".
        val text = content.text as Spanned
        // Clicking each link starts an activity; pairing the span's text with that intent's "url"
        // extra maps every link to the page it opens.
        val pages = text.getSpans(0, text.length, ClickableSpan::class.java).associate { link ->
            link.onClick(content)
            text.substring(text.getSpanStart(link), text.getSpanEnd(link)) to shadowOf(app).nextStartedActivity.getStringExtra("url")
        }
        assertEquals(mapOf("《用户协议》" to app.getString(R.string.user_agreement_url),
            "《隐私政策》" to app.getString(R.string.privacy_policy_url)), pages)
        // Back, on the dialog or on the splash, neither dismisses the consent nor finishes the
        // splash.
        dialog.onBackPressed()
        splash.get().onBackPressed()
        assertTrue(dialog.isShowing)
        assertFalse(splash.get().isFinishing)

        click(dialog, R.id.accept)
        // One second lets the SDKs start and the app_start report arrive.
        run(1000)
        assertTrue(AppSettings.isPrivacyAccepted)
        assertTrue(TTAdSdk.isSdkReady())
        assertTrue(FunReportSdk.getInstance().events.any { it.first == "app_start" })
        // Exactly one activity, MainActivity, was started after accepting.
        assertEquals(listOf(MainActivity::class.java.name), startedClasses())
        assertTrue(splash.get().isFinishing)
    }

    @Test
    fun rejectingTwiceClosesTheApp() {
        val splash = launch()
        // The first reject opens a second step and does not close the app.
        click(dialog()!!, R.id.reject)
        click(dialog()!!, R.id.accept) // step 2's agree: back to the agreement
        val step1 = dialog()!!
        assertEquals(app.getString(R.string.splash_privacy_title), step1.findViewById<TextView>(R.id.privacy_title).text)
        assertFalse(splash.get().isFinishing)
        // Rejecting the agreement again, then rejecting the second step, finishes the splash with
        // no activity started.
        click(step1, R.id.reject)
        click(dialog()!!, R.id.reject)
        assertTrue(splash.get().isFinishing)
        assertTrue(startedClasses().isEmpty())
    }

    @Test
    fun secondLaunchSkipsTheConsent() {
        launch()
        click(dialog()!!, R.id.accept)
        run(1000)
        // Drains the first launch's intents and forgets its dialogs, so the second launch's checks
        // see only their own.
        started()
        ShadowDialog.reset()

        launch()
        // Consent is stored from the first launch, so no dialog is showing.
        assertNull(dialog())
        run(8000)
        assertEquals(listOf(MainActivity::class.java.name), startedClasses())
    }

    @Test
    fun splashAdShowsThenItsCloseOpensMainOnce() {
        consented()
        App.app.initAll()
        val splash = launch()
        run(500)
        // After 500 ms the splash ad's view is in ad_container and main has not opened yet.
        assertEquals(1, splash.get().findViewById<android.view.ViewGroup>(R.id.ad_container).childCount)
        assertTrue(startedClasses().isEmpty())
        // The ad gets 3 s to finish and close; the further 10 s shows that no second MainActivity
        // follows.
        run(3000)
        run(10_000)
        assertEquals(listOf(MainActivity::class.java.name), startedClasses())
    }

    @Test
    fun splashAdFailureOpensMainOnce() {
        consented()
        // With fill off, the SDK answers without an ad.
        TTAdSdk.fill = false
        try {
            App.app.initAll()
            launch()
            run(500)
            // Failure opens main within 500 ms, and nothing else starts in the 10 s after.
            assertEquals(listOf(MainActivity::class.java.name), startedClasses())
            run(10_000)
            assertTrue(startedClasses().isEmpty())
        } finally {
            TTAdSdk.fill = true
        }
    }

    @Test
    fun splashAdThatNeverAnswersTimesOutToMainOnce() {
        consented()
        // With answer off, the load never calls back, so only the splash's own timeout can move
        // on.
        TTAdSdk.answer = false
        try {
            App.app.initAll()
            launch()
            // Nothing has started by 5.5 s and main has by 6.5 s, so the timeout lies between the
            // two.
            run(5_500)
            assertTrue(startedClasses().isEmpty())
            run(1_000)
            assertEquals(listOf(MainActivity::class.java.name), startedClasses())
            run(10_000)
            assertTrue(startedClasses().isEmpty())
        } finally {
            TTAdSdk.answer = true
        }
    }

    @Test
    fun vipUserSkipsTheSplashAd() {
        consented()
        AppSettings.djxVip = true // a VIP of the drama SDK, as an earlier launch stored it
        App.app.initAll()
        val splash = launch()
        run(800)
        // No ad view is added for a VIP, and main opens within 800 ms.
        assertEquals(0, splash.get().findViewById<android.view.ViewGroup>(R.id.ad_container).childCount)
        assertEquals(listOf(MainActivity::class.java.name), startedClasses())
    }
}
