/*
 * Drives the one-key phone login under Robolectric, against the server that StubServer starts for
 * the login URL. LoginEvents records each host callback as a line of text, and startPhoneLogin
 * starts the app with it. Each test opens the carrier auth page from a fresh host activity, clicks
 * through it by visible text, and checks the recorded events and the activities started next.
 * LoginState and PhoneLoginHelper hold static state, so setUp and some tests put back what they
 * touch.
 */
package com.callaren.phonelogin

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.callaren.phonelogin.page.PlNoteLoginActivity
import com.callaren.phonelogin.web.PhoneLoginWebClientActivity
import com.jzdj.orange.video.R
import com.mobile.auth.gatewayauth.LoginAuthActivity
import com.mobile.auth.gatewayauth.model.TokenRet
import com.tools.app.App
import com.tools.app.startApp
import com.tools.app.withText
import com.tools.pay.waitUntil
import config.PlCallback
import onekey.login.OneKeyTokenListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import phonelogin.core.LoginState
import stubserver.ContentRoutes
import stubserver.PayRoutes
import stubserver.StubServer

/** What the SDK reported to the host, in order. */
class LoginEvents : PlCallback {
    /**
     * One string per callback, in call order, so tests can compare whole lists. The no-argument
     * onSuccess writes "code sent" and the three-argument onError writes "code error", which keeps
     * the overloads apart.
     */
    val events = mutableListOf<String>()
    override fun onSuccess(type: String) { events += "success $type" }
    override fun onSuccess() { events += "code sent" }
    override fun onError(type: String, code: String, info: String, detail: String) { events += "error $type $code $info $detail" }
    override fun onError(code: String, info: String, detail: String) { events += "code error $code $info $detail" }
    override fun onCodeVerify(encryptedPhone: String?, phone: String) { events += "code verify $phone" }
    override fun onClose(type: String) { events += "close $type" }
    override fun reportAuthPageOpened() { events += "page opened" }
    /**
     * Only the code is kept, as in "one-key error 600015".
     */
    override fun reportOneKeyError(type: String, code: String, reason: String, msg: String) { events += "one-key error $code" }
    override fun reportLoginError(code: String, msg: String) { events += "login error $code" }
    override fun reportLoginCancel(type: String) { events += "cancel $type" }
    override fun onLoginEvent(type: String) { events += "event $type" }
}

/** Starts the app's SDKs (the login server's base URL pointed at the stand-in server) with [events] as the host callback. */
fun startPhoneLogin(events: LoginEvents): App {
    System.setProperty("tools.url.login", StubServer.start(ContentRoutes, PayRoutes) + "/login")
    startApp()
    LoginState.loadingDialog = null // an earlier test's loading dialog, left on its finished host
    PhoneLoginHelper.setLoginCallBack(events)
    return RuntimeEnvironment.getApplication() as App
}

/** The next activity started, waited for (background starts included). */
fun nextStarted(): Intent {
    var intent: Intent? = null
    // Reading nextStartedActivity takes the intent off Robolectric's queue, so each call yields
    // the next start rather than the same one again.
    waitUntil { intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; intent != null }
    return intent!!
}

/**
 * The !! makes the test fail at once if no view shows that text.
 */
fun Activity.click(text: String) = window.decorView.withText(text)!!.performClick()

@RunWith(RobolectricTestRunner::class)
class OneKeyLoginTest {

    private val events = LoginEvents()
    private lateinit var app: App

    @Before
    fun setUp() {
        app = startPhoneLogin(events)
    }

    private fun host() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /** startOneKeyLogin from a host, then the carrier's auth page as the system starts it. */
    private fun oneKeyPage(host: Activity): LoginAuthActivity {
        // Robolectric only records activity starts, so the auth page is built from the recorded
        // intent.
        PhoneLoginHelper.startOneKeyLogin(host, 14, false)
        val intent = nextStarted()
        assertEquals(LoginAuthActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(LoginAuthActivity::class.java, intent).setup().get()
    }

    @Test
    fun initPassesTheEnvironmentCheckAndPrefetches() {
        // Prefetching counts as done once maskedNumber is set, and the test waits for that rather
        // than assuming it.
        waitUntil { LoginState.authHelper?.maskedNumber != null }
        assertEquals("138****8000", LoginState.authHelper!!.maskedNumber)
    }

    @Test
    fun oneKeyLoginHandsTheTokenToTheLoginCallAndReportsItsFailure() {
        val host = host()
        val page = oneKeyPage(host)
        assertEquals(listOf("page opened"), events.events)
        // the box starts unticked: login asks through the privacy alert, whose agree logs in
        page.click("本机号码一键登录")
        val alert = ShadowDialog.getLatestDialog()
        assertTrue(alert.isShowing)
        alert.window!!.decorView.withText("同意并登录")!!.performClick()
        // The second event arrives after the click, so the test waits for it before checking the
        // token.
        waitUntil { events.events.size > 1 }
        // The token used by the login call is the last one the auth helper issued.
        assertEquals(LoginState.authHelper!!.issuedTokens.last(), LoginState.loginToken)
        // the login request goes no further than HeaderInterceptor's blank header names: the host hears net_err
        assertEquals(listOf("page opened", "error one_key_login -1 -1 net_err"), events.events)
        val sms = nextStarted()
        assertEquals(PlNoteLoginActivity::class.java.name, sms.component!!.className)
        assertEquals("dire_open", sms.getStringExtra("open_type"))
        // Because the default is true, this proves the extra was set to false and is not merely
        // absent.
        assertFalse(sms.getBooleanExtra("is_show_ali_login", true))
        assertTrue(page.isFinishing)
    }

    @Test
    fun carrierFailureCodesOpenTheSmsPage() {
        val host = host()
        LoginState.privacyChecked = false
        // before the page opened: a login error; after: a one-key error; a cancel opens nothing
        OneKeyTokenListener(host).onTokenFailed(TokenRet("600011", "no token", null).toJson())
        assertEquals("dire_open", nextStarted().getStringExtra("open_type"))
        LoginState.privacyChecked = true
        // Code 600015 reports a one-key error and also opens the SMS page.
        OneKeyTokenListener(host).onTokenFailed(TokenRet("600015", "timeout", null).toJson())
        assertEquals(PlNoteLoginActivity::class.java.name, nextStarted().component!!.className)
        OneKeyTokenListener(host).onTokenFailed(TokenRet("700000", "cancel", null).toJson())
        // Running the main looper's queue first means that any start posted by the 700000 cancel
        // would already be recorded.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, shadowOf(app).nextStartedActivity)
        assertEquals(listOf("login error 600011", "one-key error 600015", "cancel one_key_login"), events.events)
        // privacyChecked was set true before 600015, yet it ends false.
        assertFalse(LoginState.privacyChecked)
    }

    @Test
    fun authPageEventsOpenTheProtocolTheSmsPageAndClose() {
        val page = oneKeyPage(host())
        page.click("《用户协议》")
        val web = nextStarted()
        assertEquals(PhoneLoginWebClientActivity::class.java.name, web.component!!.className)
        // The link text carries the 《》 brackets, but the title passed on does not.
        assertEquals(app.getString(R.string.user_agreement_url), web.getStringExtra("url"))
        assertEquals("用户协议", web.getStringExtra("title"))

        // the registered SMS switch view is the icon with its text
        (page.window.decorView.withText("验证码登录")!!.parent as View).performClick()
        val sms = nextStarted()
        assertEquals(PlNoteLoginActivity::class.java.name, sms.component!!.className)
        // Switching from the auth page gives open_type one_login_open, unlike the dire_open of the
        // failure paths.
        assertEquals("one_login_open", sms.getStringExtra("open_type"))

        page.click("本机号码一键登录")
        val alert = ShadowDialog.getLatestDialog()
        alert.window!!.decorView.withText("取消")!!.performClick()
        // Cancel in the privacy alert only closes the alert; the page stays open for the close
        // click below.
        assertFalse(alert.isShowing)

        page.click("关闭")
        // contains only checks that the close reported event one_key_login, whatever else was
        // recorded before it.
        assertTrue(events.events.contains("event one_key_login"))
        assertTrue(page.isFinishing)
    }

    @Test
    fun anUnlistedUiCodeWithoutJsonIsOnlyLogged() {
        val page = oneKeyPage(host())
        // Code 700005 with an empty JSON argument leaves the page open.
        LoginState.authHelper!!.uiClickListener!!.onClick("700005", page, "")
        assertFalse(page.isFinishing)
    }

    @Test
    fun themeStyleOverridesTheOneKeyPage() {
        // setOneKeyUiLayout sets static state, so finally resets all three arguments to -1 to keep
        // the style out of later tests.
        PhoneLoginHelper.setOneKeyUiLayout(R.style.PlOneKeyLoginStyle, -1, -1)
        try {
            oneKeyPage(host())
            val style = LoginState.getOneKeyLoginStyle()
            assertEquals("#FF5A36", style.protocolColor)
            assertEquals("#303233", style.phoneNumberColor)
            assertNotNull(style.smsIcon)
        } finally {
            PhoneLoginHelper.setOneKeyUiLayout(-1, -1, -1)
        }
    }

    @Test
    fun closeLoginPageQuitsTheCarrierPage() {
        val page = oneKeyPage(host())
        // Closing through the helper, not the page's button, finishes the auth page.
        PhoneLoginHelper.closeLoginPage()
        assertTrue(page.isFinishing)
    }
}
