/*
 * Drives the SMS login pages under Robolectric. Each test opens the phone-number page the way the
 * one-key fallback does, or goes on to the verify page through its navigation host. It then types,
 * clicks and advances the main looper's clock, and checks what the pages show and which strings
 * they report into the shared LoginEvents recorder. Code requests answer off the main thread, so
 * tests wait on the recorder with waitUntil, and every send or login here ends in a net_err
 * failure that the page must survive. The leaving tests tear a page down while its request is
 * running and check that nothing reaches the main thread's uncaught-exception handler.
 */
package com.callaren.phonelogin

import android.os.Bundle
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.callaren.phonelogin.page.PlNoteLoginActivity
import com.callaren.phonelogin.web.PhoneLoginWebClientActivity
import com.jzdj.orange.video.R
import com.tools.app.withText
import com.tools.pay.waitUntil
import java.time.Duration
import onekey.login.LayoutHeightAdjuster
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SmsLoginTest {

    /**
     * Collects what the login flow reports, as strings such as "code verify <number>" or "code
     * error ..."; every assertion on outcomes reads its events list.
     */
    private val events = LoginEvents()

    @Before
    fun setUp() {
        // Hands the recorder to startPhoneLogin before each test, ahead of any page being built.
        startPhoneLogin(events)
    }

    /**
     * Moves the paused main looper's clock forward by ms and runs every task due in that span; the
     * countdown and other delayed work only advance through this.
     */
    private fun run(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The SMS page as the one-key fallback opens it, with the controller that takes it through its life. */
    private fun smsPageController(): ActivityController<PlNoteLoginActivity> {
        // PlNoteLoginActivity.start needs an existing activity to launch from; the intent it
        // starts is then taken with nextStarted() and handed to the page built below.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        PlNoteLoginActivity.start(host, false)
        val page = Robolectric.buildActivity(PlNoteLoginActivity::class.java, nextStarted()).setup()
        // Lets tasks the page posted during setup run before callers look at its views.
        run(300)
        return page
    }

    private fun smsPage(): PlNoteLoginActivity = smsPageController().get()

    /** What [block] let reach the main thread's uncaught-exception handler (a coroutine's crash goes there). */
    private fun crashesOf(block: () -> Unit): List<Throwable> {
        // Replaces the main thread's handler with one that records. The finally restores the old
        // handler even if block throws, so later tests keep the normal handler. Exceptions thrown
        // straight out of block are not caught; only what reaches the handler is returned.
        val crashes = mutableListOf<Throwable>()
        val main = Thread.currentThread()
        val handler = main.uncaughtExceptionHandler
        main.setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            block()
        } finally {
            main.uncaughtExceptionHandler = handler
        }
        return crashes
    }

    /**
     * setText fires the field's text watchers, so the page's enabling rules run as if the user had
     * typed.
     */
    private fun PlNoteLoginActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /** The verify page as the phone page's send step opens it, with the number it sent the code to. */
    private fun verifyPage(page: PlNoteLoginActivity = smsPage()): PlNoteLoginActivity = page.apply {
        // The page hosts its steps in a NavHostFragment; navigating to the verify destination
        // directly skips the send request, with the number passed under "extra_phone".
        val host = supportFragmentManager.findFragmentById(R.id.pl_nav_host_fragment) as NavHostFragment
        host.navController.navigate(R.id.pn_power_to_target_survey, Bundle().apply { putString("extra_phone", "13800138000") })
        // Lets the navigation's fragment transaction complete so the verify step's views can be
        // found.
        run(100)
    }

    @Test
    fun validNumberAndAgreementReachTheSendStep() {
        val page = smsPage()
        val getCode = page.findViewById<TextView>(R.id.btnGetPhone)
        // An 11-digit number the page rejects: the button stays disabled and the format error is
        // toasted.
        page.type(R.id.etInputPhone, "12345678901")
        assertFalse(getCode.isEnabled)
        assertEquals(page.getString(R.string.str_pl_phone_err), ShadowToast.getTextOfLatestToast())
        page.type(R.id.etInputPhone, "13800138000")
        assertTrue(getCode.isEnabled)
        // Ticks the agreement first, so the click below goes to sending and not to the consent
        // dialog checked in a later test.
        page.findViewById<android.view.View>(R.id.multipleIvAgree).performClick()
        getCode.performClick()
        // an earlier test's late request may report first: what counts comes from this number on
        val sent = { events.events.dropWhile { it != "code verify 13800138000" } }
        // Polls because the request answers off the main thread.
        waitUntil { sent().any { it.startsWith("code error") } }
        // the send request stops at HeaderInterceptor's blank header names: the page stays with the code's error
        assertEquals(listOf("code verify 13800138000", "code error -1 -1 net_err"), sent())
        assertEquals(page.getString(R.string.str_pl_verify_fail), ShadowToast.getTextOfLatestToast())
        // The page stayed on the phone step: the get-code button is still shown.
        assertTrue(page.findViewById<TextView>(R.id.btnGetPhone).isShown)
    }

    @Test
    fun leavingWhileTheCodeIsSentEndsQuietly() {
        // The controller is kept so the test itself can pause, stop and destroy the page while the
        // send is in flight.
        val controller = smsPageController()
        val page = controller.get()
        page.type(R.id.etInputPhone, "13800138000")
        page.findViewById<android.view.View>(R.id.multipleIvAgree).performClick()
        page.findViewById<TextView>(R.id.btnGetPhone).performClick()
        // One second after destroy gives the request time to end; anything it throws on the dead
        // page would show up in this list.
        assertEquals(emptyList<Throwable>(), crashesOf { controller.pause().stop().destroy(); run(1000) })
    }

    @Test
    fun phonePageShowsTheTitleBesideTheCloseIcon() {
        val page = smsPage()
        val title = page.findViewById<android.view.View>(R.id.tvTitle)
        val close = page.findViewById<android.view.View>(R.id.close)
        // The title is laid out (width above 0), ends at or before the close icon's left edge, and
        // the icon sits flush with its parent's right edge.
        assertTrue(title.width > 0)
        assertTrue(title.right <= close.left)
        assertEquals((close.parent as android.view.View).width, close.right)
    }

    @Test
    fun getCodeWithoutAgreementShowsTheDialogWhoseAgreeGoesOn() {
        val page = smsPage()
        page.type(R.id.etInputPhone, "13800138000")
        page.findViewById<TextView>(R.id.btnGetPhone).performClick()
        // Without the agreement ticked, the click opens a dialog and sends nothing, so no event
        // exists yet.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(events.events.isEmpty())
        // Agreeing ticks the box and carries on with the interrupted send, which is why "code
        // verify" arrives afterwards.
        dialog.window!!.decorView.withText("同意并继续")!!.performClick()
        assertFalse(dialog.isShowing)
        assertTrue(page.findViewById<android.view.View>(R.id.multipleIvAgree).isSelected)
        waitUntil { events.events.contains("code verify 13800138000") }
    }

    @Test
    fun countdownDisablesResendUntilItEnds() {
        val page = verifyPage()
        // 13800138000 is shown masked as 138****8000 after +86, hiding the fourth to seventh
        // digits.
        assertEquals("验证码已发送至 +86138****8000", page.findViewById<TextView>(R.id.tvPhoneInfo).text.toString())
        val resend = page.findViewById<TextView>(R.id.tvResetGetVerify)
        assertFalse(resend.isEnabled)
        // After 60 s the text reads 60 to 69 seconds left, so the countdown totals 120 to 129 s;
        // the extra 70 s (130 s in all) takes it past its end.
        run(60_000)
        assertFalse(resend.isEnabled)
        assertTrue(resend.text.toString().matches(Regex("6\\ds后重新获取")))
        run(70_000)
        assertTrue(resend.isEnabled)
        assertEquals(page.getString(R.string.str_pl_et_phone_code_text), resend.text.toString())
        resend.performClick()
        waitUntil { events.events.isNotEmpty() }
        // A resend reports only the error: no "code verify" entry comes before it.
        assertEquals(listOf("code error -1 -1 net_err"), events.events)
    }

    @Test
    fun leavingWhileTheCodeIsResentEndsQuietly() {
        val controller = smsPageController()
        // Uses the controller's own page, so the destroy below ends the same activity whose resend
        // is running.
        val page = verifyPage(controller.get())
        // 130 s clears the countdown, so the resend button is enabled.
        run(130_000)
        page.findViewById<TextView>(R.id.tvResetGetVerify).performClick()
        assertEquals(emptyList<Throwable>(), crashesOf { controller.pause().stop().destroy(); run(1000) })
    }

    @Test
    fun aGrowingKeyboardLiftsTheSubmitButtonFurther() {
        val page = verifyPage()
        val submit = page.findViewById<android.view.View>(R.id.btnGetSubmit)
        // The button's bottom in window coordinates: the y of its top plus its height.
        val submitBottom = { IntArray(2).also { submit.getLocationInWindow(it) }[1] + submit.height }
        // the keyboard as the window shows it: the decor reaching below the visible frame by its height
        val decor = page.window.decorView
        val closedBottom = decor.bottom
        // Moves the decor's bottom below the unchanged visible frame by the keyboard height, then
        // dispatches the global-layout callback that the page listens to.
        val keyboard = { height: Int -> decor.bottom = closedBottom + height; decor.viewTreeObserver.dispatchOnGlobalLayout() }
        keyboard(150)
        val lifted = submitBottom()
        // At 150 the visible area ends at closedBottom - 150, and the button's bottom must sit
        // above that line.
        assertTrue(lifted < closedBottom - 150)
        // a suggestion bar grows it by 30 while the content is already lifted
        keyboard(180)
        // The extra 30 moves the button up by exactly 30, not by the whole new height again.
        assertEquals(lifted - 30, submitBottom())
    }

    @Test
    fun heightAdjusterKeepsTheContentAtTheWindowHeightWithoutKeyboard() {
        val page = smsPage()
        // A fresh adjuster on a page with no keyboard: after a layout pass its content view must
        // match the decor's height exactly.
        val adjuster = LayoutHeightAdjuster(page)
        adjuster.contentView.requestLayout()
        run(100)
        assertEquals(page.window.decorView.height, adjuster.contentView.height)
    }

    @Test
    fun submitReachesTheLoginCallAndReportsItsFailure() {
        val page = verifyPage()
        val submit = page.findViewById<TextView>(R.id.btnGetSubmit)
        // Submit stays disabled until a code is typed; six digits enable it.
        assertFalse(submit.isEnabled)
        page.type(R.id.etInputVerify, "123456")
        assertTrue(submit.isEnabled)
        submit.performClick()
        waitUntil { events.events.isNotEmpty() }
        // The login call reports under sms_login with the same net_err failure, and the page does
        // not finish.
        assertEquals(listOf("error sms_login -1 -1 net_err"), events.events)
        assertFalse(page.isFinishing)
    }

    @Test
    fun protocolLinkOpensThePageThatLoadsItsUrl() {
        val page = smsPage()
        val info = page.findViewById<TextView>(R.id.agreeInfo)
        // The agreement text carries clickable spans; the second one opens the user agreement, as
        // the title and URL checked below show.
        val spans = (info.text as Spanned).getSpans(0, info.text.length, ClickableSpan::class.java)
        spans[1].onClick(info)
        val intent = nextStarted()
        assertEquals(PhoneLoginWebClientActivity::class.java.name, intent.component!!.className)
        val web = Robolectric.buildActivity(PhoneLoginWebClientActivity::class.java, intent).setup().get()
        assertEquals("用户协议", web.findViewById<TextView>(R.id.tv_web_title).text.toString())
        // The WebView is the first child of web_content.
        val webView = web.findViewById<android.view.ViewGroup>(R.id.web_content).getChildAt(0) as WebView
        assertEquals(page.getString(R.string.user_agreement_url), shadowOf(webView).lastLoadedUrl)
        web.findViewById<android.view.View>(R.id.back).performClick()
        assertTrue(web.isFinishing)
    }

    @Test
    fun closeLoginPageFinishesEverySmsPage() {
        // Two SMS pages open at the same time; closeLoginPage must finish both, not only the
        // latest.
        val first = smsPage()
        val second = smsPage()
        PhoneLoginHelper.closeLoginPage()
        run(300)
        assertTrue(first.isFinishing)
        assertTrue(second.isFinishing)
    }
}
