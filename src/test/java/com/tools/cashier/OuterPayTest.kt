/*
 * Runs the outer pay entry under Robolectric. A view intent with a link is handed to
 * OuterPayLauncher, which answers any earlier callback, stores host data and starts either the
 * counter page or the authorize page. The tests then drive those pages against the stub server.
 * Results reach the tests two ways: the callback field appends each JSON result string to results,
 * and the registered host modules record finish codes, loading state, error dialogs and general
 * pay schemas. setUp clears the outer pay callback and turns the click debouncer on, so each test
 * sets its own callback, and the tests idle the looper between clicks. Two helpers build the
 * authorize and counter pages with the extras the launcher puts on its intent.
 */
package com.tools.cashier

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import android.view.View
import android.widget.TextView
import app.pay.PayResultCodes
import app.util.ClickDebouncer
import cjpay.CJPayHostModules
import com.android.ttcjpaysdk.base.CJPayCallBackCenter
import com.android.ttcjpaysdk.base.PayParams
import com.android.ttcjpaysdk.base.service.CJOuterPayCallback
import com.android.ttcjpaysdk.base.theme.widget.CJPayCircleCheckBox
import com.android.ttcjpaysdk.integrated.counter.activity.CJPayCounterActivity
import com.android.ttcjpaysdk.integrated.counter.outerpay.authorize.ui.activity.CJPayOuterAuthorizeActivity
import com.bytedance.sdk.empay.proguard.outerpay.OuterPayLauncher
import com.pangrowth.empay.R
import com.tools.app.withText
import com.tools.pay.waitUntil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import paytype.PayTypeCache
import stubserver.CashierRoutes
import stubserver.StubServer
import java.util.concurrent.TimeUnit

/** The outer pay as a host starts it: the deep link, the authorize-and-bind page and the opening-pay loading page. */
@RunWith(RobolectricTestRunner::class)
class OuterPayTest {
    /**
     * Collects every result the outer pay reports through callback. Tests expecting a single
     * result read it with single().
     */
    private val results = mutableListOf<String>()
    private val callback = object : CJOuterPayCallback {
        override fun onPayResult(result: String) {
            results += result
        }
    }

    @Before
    fun setUp() {
        StubServer.start(CashierRoutes)
        CJPayHostModules.register()
        // Cleared so that a callback left by another test is neither answered nor reused.
        CJPayCallBackCenter.getInstance().setOuterPayCallback(null)
        ClickDebouncer.enabled = true
    }

    @Test
    fun deepLinkStartsTheCounterAndAnswersTheEarlierCallback() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // payInfo is URL-encoded JSON carrying pay_source, appId and a version. The counter page
        // later reads it back from this same link.
        val link = Uri.parse("dypay://outer?payInfo=" + Uri.encode("""{"pay_source":"pay","appId":"app-7","dypay_version":"5"}"""))
        val receiver = ResultReceiver(null)
        // The receiver travels as hide_loading_callback and must reach the started page unchanged.
        val intent = Intent(Intent.ACTION_VIEW, link).putExtra("hide_loading_callback", receiver)
        val hostJson = JSONObject().put("app_id", "app-7").put("merchant_id", "m-1")
        val earlier = mutableListOf<String>()
        // An earlier callback is registered so the test can see how it is answered when a new
        // outer pay takes its place.
        CJPayCallBackCenter.getInstance().setOuterPayCallback(object : CJOuterPayCallback {
            override fun onPayResult(result: String) {
                earlier += result
            }
        })

        OuterPayLauncher.handleOuterPayIntent(host, intent, hostJson, callback)

        // The earlier callback gets code 1, the cancelled code (see resultCodesGiveTheirJson), and
        // the new callback becomes the registered one.
        assertEquals("1", JSONObject(earlier.single()).getString("code"))
        assertEquals(callback, CJPayCallBackCenter.getInstance().getOuterPayCallback())
        // merchant_id from the host JSON ends up in the shared PayTypeCache host config.
        assertEquals("m-1", PayTypeCache.hostConfig.merchantId)
        val started = shadowOf(host).nextStartedActivity
        assertEquals(CJPayCounterActivity::class.java.name, started.component!!.className)
        assertTrue(started.getBooleanExtra("param_checkout_counter_enter_from_dy_outer", false))
        assertEquals(OuterPayLauncher.PayType.TYPE_THIRD_APP, started.getSerializableExtra("param_dy_outer_type"))
        assertEquals(link, started.getParcelableExtra<Uri>("tt_cj_pay_data_from_dy"))
        assertEquals(receiver, started.getParcelableExtra<ResultReceiver>("hide_loading_callback"))
    }

    @Test
    fun signOnlyLinkOpensTheAuthorizePageThroughTheOuterPayService() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // pay_source=sign_only selects the authorize page instead of the counter. Here the values
        // are plain query parameters rather than being inside payInfo.
        val link = Uri.parse("dypay://outer?token=t1&pay_source=sign_only&bind_content=acct-verified")
        OuterPayLauncher.handleOuterPayIntent(host, Intent(Intent.ACTION_VIEW, link), null, callback)

        val started = shadowOf(host).nextStartedActivity
        assertEquals(CJPayOuterAuthorizeActivity::class.java.name, started.component!!.className)
        // The query values are handed over in a PayParams bean; for example, bind_content keeps
        // acct-verified.
        val bean = started.getSerializableExtra("outer_pay_bean") as PayParams
        assertEquals("acct-verified", bean.getParam("bind_content"))
    }

    @Test
    fun authorizeShowsTheGatewaysPanelAndAVerifiedBindFinishesWithZero() {
        CJPayCallBackCenter.getInstance().setOuterPayCallback(callback)
        // The test expects this bind content to bind directly and finish with 0. In the next test,
        // acct-new goes to general pay instead.
        val activity = authorizePage("acct-verified")
        val title = activity.findViewById<TextView>(R.id.cj_pay_outer_authorize_title)
        assertEquals("授权抖音支付并绑定账户", title.text.toString())
        val agreement = activity.findViewById<TextView>(R.id.cj_pay_outer_authorize_agreement_content).text.toString()
        assertEquals("同意 《支付服务协议》、《隐私政策》，并授权绑定", agreement)
        // Loading must already be hidden once the panel has shown.
        assertFalse(CJPayHostModules.loading)

        // unchecked agreement: the toast shows for 3 s and nothing is sent
        activity.findViewById<View>(R.id.cj_pay_outer_authorize_confirm_btn).performClick()
        val toast = activity.findViewById<View>(R.id.cj_pay_outer_authorize_toast)
        assertEquals(View.VISIBLE, toast.visibility)
        // Stepping 3100 ms passes the toast's display time, and the toast ends INVISIBLE rather
        // than GONE.
        ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS)
        assertEquals(View.INVISIBLE, toast.visibility)

        val checkBox = activity.findViewById<CJPayCircleCheckBox>(R.id.cj_pay_outer_authorize_agreement_checkbox)
        checkBox.performClick()
        assertTrue(checkBox.getCheckBox().isChecked)
        // The looper moves 600 ms between the checkbox click and the confirm click while the click
        // debouncer is on.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        activity.findViewById<View>(R.id.cj_pay_outer_authorize_confirm_btn).performClick()
        // Binding goes through the stub server, so the test polls until the page finishes.
        waitUntil { activity.isFinishing }

        // The finish code 0 reaches both the host modules and the registered callback, and the
        // stub records the bound account.
        assertEquals(listOf("0"), CJPayHostModules.finishCodes)
        assertEquals("0", JSONObject(results.single()).getString("code"))
        assertTrue("acct-verified" in CashierRoutes.bound)
    }

    @Test
    fun anUnverifiedBindGoesToTheGeneralPayAndItsFailureFinishesWithTwo() {
        // An unverified bind content. Confirming hands off to general pay, and the test expects
        // that pay's failure to finish the page with 2.
        val activity = authorizePage("acct-new")
        activity.findViewById<View>(R.id.cj_pay_outer_authorize_agreement_checkbox).performClick()
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        activity.findViewById<View>(R.id.cj_pay_outer_authorize_confirm_btn).performClick()
        waitUntil { activity.isFinishing }

        // The schema is the stub's /cashier/verify route with the bind content added as a query
        // value.
        assertTrue(CJPayHostModules.generalPaySchemas.single().endsWith("/cashier/verify?bind_content=acct-new"))
        assertEquals(listOf("2"), CJPayHostModules.finishCodes)
    }

    @Test
    fun backOnTheAuthorizePageFinishesWithOne() {
        val activity = authorizePage("acct-verified")
        // Back finishes with 1, the same value as the cancelled code.
        activity.onBackPressed()
        assertEquals(listOf("1"), CJPayHostModules.finishCodes)
    }

    @Test
    fun aFailedAuthorizeQueryShowsTheErrorDialog() {
        // The bean is an empty PayParams and the query fails. The test expects an error dialog
        // with an empty message, hidden loading and an INVISIBLE root.
        val controller = Robolectric.buildActivity(CJPayOuterAuthorizeActivity::class.java,
            Intent().putExtra("outer_pay_bean", PayParams())).setup()
        waitUntil { CJPayHostModules.errorDialogMessage != null }
        assertFalse(CJPayHostModules.loading)
        assertEquals("", CJPayHostModules.errorDialogMessage)
        assertEquals(View.INVISIBLE, controller.get().findViewById<View>(R.id.cj_pay_outer_authorize_root).visibility)
    }

    @Test
    fun appLoadingPageWithALowVersionReportsVersionLow() {
        CJPayCallBackCenter.getInstance().setOuterPayCallback(callback)
        val hidden = mutableListOf<Int>()
        // The receiver's handler is on the main looper, so idling that looper delivers the
        // hide-loading codes into hidden.
        val receiver = object : ResultReceiver(Handler(Looper.getMainLooper())) {
            override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                hidden += resultCode
            }
        }
        // A version of 2 leads to the version-low path. The next test's version of 10 does not.
        val counter = counterPage("""{"pay_source":"pay","appId":"app-7","appName":"Shop","dypay_version":"2"}""", receiver)
        ShadowLooper.idleMainLooper()
        // The first code sent to the receiver is 0. appId and appName then fill the shared global
        // state's title and subtitle.
        assertEquals(0, hidden.first())
        assertEquals("app-7", PayTypeCache.globalState.title)
        assertEquals("Shop", PayTypeCache.globalState.subtitle)

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Clicking the dialog's button with that text reports versionLow through the callback and
        // finishes the counter.
        dialog.window!!.decorView.withText("我知道了")!!.performClick()

        val result = JSONObject(results.single())
        assertEquals(PayResultCodes.versionLow.first, result.getString("code"))
        assertTrue(counter.isFinishing)
    }

    @Test
    fun appLoadingPageWithANewerVersionShowsTheUser() {
        // nickName sits in the link beside payInfo. With version 10 and no receiver, no dialog
        // shows and the page displays that name.
        val counter = counterPage("""{"appId":"app-7","dypay_version":"10"}""", null, "&nickName=Tom")
        ShadowLooper.idleMainLooper()
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals("Tom", counter.findViewById<TextView>(R.id.tv_nickname).text.toString())
        assertFalse(counter.isFinishing)
    }

    @Test
    fun resultCodesGiveTheirJson() {
        // toJsonResult writes the pair's first value as code, its second as msg, and the extra
        // argument as extra; orderFailed's code is 4.
        val json = JSONObject(PayResultCodes.toJsonResult(PayResultCodes.orderFailed, "x"))
        assertEquals("4", json.getString("code"))
        assertEquals(PayResultCodes.orderFailed.second, json.getString("msg"))
        assertEquals("x", json.getString("extra"))
        // The fixed codes are success 0, cancelled 1, failed 2 and versionLow 5.
        assertEquals(listOf("0", "1", "2", "5"), listOf(PayResultCodes.success, PayResultCodes.cancelled,
            PayResultCodes.failed, PayResultCodes.versionLow).map { it.first })
    }

    /**
     * Puts bind_content into the bean's extra params and waits for the root to turn VISIBLE, which
     * follows the stub's answer to the query. It then advances the looper 400 ms before returning
     * the page.
     */
    private fun authorizePage(bindContent: String): CJPayOuterAuthorizeActivity {
        val bean = PayParams(extraParams = hashMapOf("bind_content" to bindContent))
        val activity = Robolectric.buildActivity(CJPayOuterAuthorizeActivity::class.java,
            Intent().putExtra("outer_pay_bean", bean)).setup().get()
        waitUntil { activity.findViewById<View>(R.id.cj_pay_outer_authorize_root).visibility == View.VISIBLE }
        assertFalse(CJPayHostModules.loading)
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
        return activity
    }

    /**
     * Sets the same extras the deep link test sees OuterPayLauncher put on for a third-app pay, so
     * the counter starts as if it came from a link. extraQuery is appended after the encoded
     * payInfo, not inside it.
     */
    private fun counterPage(payInfo: String, receiver: ResultReceiver?, extraQuery: String = ""): CJPayCounterActivity {
        val link = Uri.parse("dypay://outer?payInfo=" + Uri.encode(payInfo) + extraQuery)
        val intent = Intent().putExtra("param_checkout_counter_enter_from_dy_outer", true)
            .putExtra("param_dy_outer_type", OuterPayLauncher.PayType.TYPE_THIRD_APP)
            .putExtra("tt_cj_pay_data_from_dy", link)
            .putExtra("hide_loading_callback", receiver)
        return Robolectric.buildActivity(CJPayCounterActivity::class.java, intent).setup().get()
    }
}
