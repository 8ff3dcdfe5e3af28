/*
 * Runs PaySdk.pay for each kind of SKU and checks what each branch reports: success with the SKU,
 * or failure with a code and message pair. setUp reads the page SKUs once. The pay helper then
 * starts payment on a fresh activity and waits until PayRoutes holds a new order, and each test
 * loops the main looper until a callback fires. The test decides whether an order is paid by
 * arming PayRoutes.payNextOrder before the order exists. WeChat answers come from re-initialising
 * the SDK with a WxApiHandler, and Alipay signing is played by reading the started intent and
 * resuming the activity.
 */
package com.tools.pay

import android.app.Application
import android.content.pm.ApplicationInfo
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import android.content.pm.PackageInfo
import app.pay3.Sku
import com.`fun`.report.sdk.FunReportSdk
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import android.content.Intent
import com.jzdj.orange.video.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import pay.core.PayConfig
import pay.core.UiBridge
import pay.core.WxApiHandler
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.PayRoutes

/** PaySdk.pay from the SKU to each result branch: paid, signed, cancelled, not installed, sign failed. */
@RunWith(RobolectricTestRunner::class)
class PayFlowTest {
    /**
     * Filled in setUp from the default page. pay looks SKUs up here by id and throws if one is
     * missing.
     */
    private lateinit var skus: List<Sku>
    /**
     * Written by the success callback. Tests poll it together with failure, so either branch ends
     * the wait.
     */
    private var paid: Sku? = null
    /**
     * The failure code and message from the error callback, whose first argument is ignored.
     */
    private var failure: Pair<Int, String>? = null

    @Before
    fun setUp() {
        startPaySdk()
        skus = runBlocking { PaySdk.queryPageSkus() }!!
    }

    /** Pays [skuId] on a new activity; with [payByTest] the test pays the order on the server. */
    private fun pay(skuId: String, payByTest: Boolean = false): ActivityController<AppCompatActivity> {
        val controller = payActivity()
        // The last order id before paying, so awaitNewOrder can tell when the SDK has created its
        // own order. It is null when the server holds no orders yet.
        val before = PayRoutes.lastOrderId()
        // Must be armed before pay, because it applies to the next order the server creates.
        if (payByTest) PayRoutes.payNextOrder()
        PaySdk.pay(controller.get(), skus.first { it.id == skuId }, null, { paid = it }, { _, code, msg -> failure = code to msg })
        awaitNewOrder(before)
        return controller
    }

    /** Waits for the Alipay sign page to be opened, then comes back from it. */
    private fun signOnAlipay(controller: ActivityController<AppCompatActivity>): Uri {
        // The started activity is recorded on the application's shadow, so PaySdk.context has to
        // be the Application.
        val app = shadowOf(PaySdk.context as Application)
        waitUntil { app.peekNextStartedActivity() != null }
        val sign = app.nextStartedActivity.data!!
        // Pausing and resuming the activity plays the user coming back from the Alipay sign page.
        // The tests then wait for the poll result.
        controller.pause().resume()
        return sign
    }

    private fun install(pkg: String) {
        // Registering the package in the shadow package manager makes the SDK see WeChat or Alipay
        // as installed. Without it the WeChat payment fails with -10.
        shadowOf(PaySdk.context.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg }
        })
    }

    private fun installAlipay() = install("com.eg.android.AlipayGphone")

    @Test
    fun paidAlipayOrderMakesTheUserVip() {
        // A fresh device starts without VIP, so the VIP values checked below come from this
        // payment.
        assertFalse(runBlocking { PaySdk.queryUserInfo() }!!.isVip)
        pay("vip_year_ali", payByTest = true)
        waitUntil { paid != null || failure != null }
        assertEquals("vip_year_ali", paid?.id)
        // After success the SDK has updated both userInfoFlow and the stored PayPreferences flag,
        // and has reported a pay_suc event.
        assertTrue(PaySdk.userInfoFlow.value!!.isVip)
        assertTrue(PayPreferences.isVip)
        assertTrue(FunReportSdk.getInstance().payEvents.any { it.first == "pay_suc" })
    }

    @Test
    fun unpaidAlipayOrderIsCancelled() {
        pay("vip_year_ali")
        waitUntil { failure != null || paid != null }
        // Without payNextOrder the order stays unpaid, and the flow ends with code -2 instead of
        // success.
        assertEquals(-2 to "支付已取消", failure)
        assertFalse(runBlocking { PaySdk.queryUserInfo() }!!.isVip)
    }

    @Test
    fun wechatNotInstalled() {
        // No WeChat package is installed in this test, so the flow reports -10 once the order
        // exists.
        pay("vip_month_wx")
        waitUntil { failure != null || paid != null }
        assertEquals(-10 to "支付失败，未安装微信", failure)
    }

    @Test
    fun wechatResultComesBackThroughTheEntryActivity() {
        install("com.tencent.mm")
        // the host routes WeChat's intent; here WeChat answers that the user cancelled
        PaySdk.initSdk(PaySdk.context, PayConfig(logEnable = true, uiBridge = UiBridge(wxHandler = object : WxApiHandler {
            override fun handleIntent(intent: Intent, iWXAPIEventHandler: IWXAPIEventHandler) =
                iWXAPIEventHandler.onResp(PayResp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL })
            override fun onResp(baseReq: BaseResp) {}
        })))
        pay("vip_month_wx")
        // Building the entry activity only after this log line makes the cancel answer arrive
        // while the SDK is waiting for it.
        waitUntil { ShadowLog.getLogsForTag("PaySdk").any { it.msg == "callPay waiting" } } // sent to WeChat
        // The entry activity hands its intent to the WxApiHandler above, which answers
        // ERR_USER_CANCEL. The assertion below shows that this ends as failure -2.
        Robolectric.buildActivity(WXPayEntryActivity::class.java, Intent()).setup()
        waitUntil { failure != null || paid != null }
        assertEquals(-2 to "支付已取消", failure)
    }

    @Test
    fun alipaySignPaidByTestIsConfirmedByThePoll() {
        installAlipay()
        // With Alipay installed, the month SKU goes through signing. The started intent carries an
        // alipays URI whose sign_params holds out_agreement_no.
        val sign = signOnAlipay(pay("vip_month_ali", payByTest = true))
        assertEquals("alipays", sign.scheme)
        assertTrue(sign.getQueryParameter("sign_params")!!.contains("out_agreement_no="))
        waitUntil { paid != null || failure != null }
        assertEquals("vip_month_ali", paid?.id)
        // renewalStatus 1 on channel 1 shows that the server recorded the agreement.
        assertEquals(1, runBlocking { PaySdk.queryPayChannel(1) }!!.renewalStatus)
        assertTrue(FunReportSdk.getInstance().payEvents.any { it.first == "pay_sign_suc" })
    }

    @Test
    fun unsignedAlipaySignFailsAfterThePoll() {
        installAlipay()
        // The order is neither paid nor signed, so the poll ends with failure -4 and isSubscribed
        // stays false.
        signOnAlipay(pay("vip_month_ali"))
        waitUntil { paid != null || failure != null }
        assertEquals(-4 to "签约失败", failure)
        assertFalse(runBlocking { PaySdk.isSubscribed() })
    }

    @Test
    fun huaweiFailsWithAlert() {
        val activity = payActivity().get()
        // Called without callbacks. The failure shows as an alert and no toast, and both are
        // checked straight after the call.
        PaySdk.pay(activity, skus.first { it.id == "vip_week_hw" })
        val alert = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("支付失败", shadowOf(alert).message)
        assertEquals(null, ShadowToast.getTextOfLatestToast())
    }
}
