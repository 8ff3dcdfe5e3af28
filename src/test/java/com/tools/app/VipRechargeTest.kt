/*
 * Exercises the VIP and recharge screens against the pay routes served in-process: the SKU list
 * and its prices, login before ordering, the agreement dialog, an unpaid order, a paid order, a
 * coin pack and a failing drama-SDK channel. Each screen is opened through its start helper and
 * built from the recorded intent, and waitFor holds the test until the SKU loads have filled the
 * lists. PayRoutes.lastOrderId shows whether a pay click reached the server. The tests that call
 * payNextOrder before paying end in success, while the one that does not ends in the unpaid
 * dialog.
 */
package com.tools.app

import android.graphics.Paint
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import app.dialog.TipDialog
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.djx.DJXSdk
import com.jzdj.orange.video.R
import com.mobile.auth.gatewayauth.LoginAuthActivity
import com.tools.app.mvi.Data
import com.tools.app.ui.RechargeActivity
import com.tools.app.ui.VipActivity
import com.tools.app.ui.dialog.VipAgreeDialog
import com.tools.pay.PayCoin
import com.tools.pay.PaySdk
import com.tools.pay.newPayDevice
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.PayRoutes

/** The VIP and recharge screens against the stand-in pay server: SKUs, login first, agreement, unpaid and paid orders. */
@RunWith(RobolectricTestRunner::class)
class VipRechargeTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        startApp()
        newPayDevice()
    }


    private fun list(activity: android.app.Activity, id: Int) = activity.findViewById<RecyclerView>(id)

    /**
     * findViewByPosition returns only rows that have been laid out, so the !! fails the test for a
     * row that is not bound yet or has scrolled off.
     */
    private fun item(list: RecyclerView, position: Int): View = list.layoutManager!!.findViewByPosition(position)!!

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /** Opens the VIP screen as its callers do and waits for the stand-in's four SKUs. */
    private fun vip(onPaySuccess: (() -> Unit)? = null): VipActivity {
        // onPaySuccess is passed through so that the paid test can see the screen report success
        // to its caller.
        VipActivity.start(app, "", null, onPaySuccess)
        val activity = Robolectric.buildActivity(VipActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Both conditions are needed, because the adapter can hold all four SKUs before the
        // RecyclerView has laid out any rows, and item() works only on laid-out rows.
        waitFor { list(activity, R.id.recycler_view).adapter?.itemCount == 4 && list(activity, R.id.recycler_view).childCount > 1 }
        return activity
    }

    private fun pay(activity: android.app.Activity) = activity.findViewById<View>(R.id.pay_btn).performClick()

    @Test
    fun vipSkusShowWithTheirPrices() {
        val activity = vip()
        val skus = list(activity, R.id.recycler_view)
        // Monthly subscription: price per month, the combo's strike text; preselected.
        val month = item(skus, 0)
        assertEquals("自动续费，可随时取消", text(month, R.id.name))
        assertEquals("¥2.50/m", text(month, R.id.price))
        assertEquals("¥30", text(month, R.id.price2))
        // The and-expression is nonzero only when the strike-through bit (0x10) is set, e.g. flags
        // 0x11 give 0x10.
        assertTrue(month.findViewById<TextView>(R.id.price2).paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
        assertTrue(month.isSelected)
        // Plain price type; a SKU without combo info strikes its original price.
        assertEquals("¥198.00", text(item(skus, 1), R.id.price))
        assertEquals("¥30.00", text(item(skus, 2), R.id.price))
        assertEquals("¥25.00", text(item(skus, 2), R.id.price2))
        // The button shows the charge of the selected row, ¥30.00, and not that row's per-month
        // figure.
        assertEquals("立即开通 ¥30.00", text(activity.window.decorView, R.id.pay_btn))

        item(skus, 1).performClick()
        // Runs the work posted by the click before the rows' selected flags are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(item(skus, 1).isSelected)
        assertFalse(item(skus, 0).isSelected)
        assertEquals("立即开通 ¥198.00", text(activity.window.decorView, R.id.pay_btn))
    }

    @Test
    fun payWhileLoggedOutStartsThePhoneLoginFirst() {
        val activity = vip()
        // This is the order id before the click; if it is unchanged afterwards, no order reached
        // the server.
        val before = PayRoutes.lastOrderId()
        pay(activity)
        assertEquals(LoginAuthActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals(before, PayRoutes.lastOrderId())
    }

    @Test
    fun untickedBoxAsksForAgreementAndAnUnpaidOrderFailsWithoutVip() {
        logIn("user002", "pass002")
        var paid = false
        val activity = vip { paid = true }
        item(list(activity, R.id.recycler_view), 1).performClick()
        // The box starts unticked, and that is why the pay click below opens the agreement dialog
        // instead of ordering.
        assertFalse(activity.findViewById<CheckBox>(R.id.checkbox).isChecked)
        pay(activity)
        val agree = ShadowDialog.getLatestDialog()
        assertTrue(agree is VipAgreeDialog && agree.isShowing)
        assertEquals(app.getString(R.string.agree_vip), text(agree.window!!.decorView, R.id.title))

        // Agreeing ticks the box and pays; the Alipay stand-in answers unpaid.
        val before = PayRoutes.lastOrderId()
        agree.findViewById<View>(R.id.pay_btn).performClick()
        assertTrue(activity.findViewById<CheckBox>(R.id.checkbox).isChecked)
        // The unpaid result arrives asynchronously, so the test waits for the alert to show before
        // reading its message.
        waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals(app.getString(R.string.pay_sdk_failed_to_pay_user_cancel), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        // A changed order id proves that the agreeing click placed an order, even though the order
        // was not paid.
        assertFalse(before == PayRoutes.lastOrderId())
        assertFalse(paid)
        assertFalse(activity.isFinishing)
        // runBlocking calls the suspend query straight from the test thread; the server still
        // reports the account as not VIP.
        assertFalse(runBlocking { PaySdk.queryUserInfo() }!!.isVip)
    }

    @Test
    fun anOrderTheTestPaysEndsWithVipAndTheCallback() {
        logIn("user003", "pass003")
        var paid = false
        val activity = vip { paid = true }
        item(list(activity, R.id.recycler_view), 1).performClick()
        // The box is ticked up front, unlike the previous test, where the unticked box brought up
        // the agreement dialog.
        activity.findViewById<CheckBox>(R.id.checkbox).performClick()
        // This must come before pay(), because it applies to the next order, and that order is
        // created by the pay click.
        PayRoutes.payNextOrder()
        pay(activity)
        waitFor { paid }
        assertTrue(activity.isFinishing)
        assertEquals(app.getString(R.string.pay_sdk_pay_success), ShadowToast.getTextOfLatestToast())
        // The VIP flag can be set after the screen has finished, so it gets a wait of its own.
        waitFor { Data.hasVipData }
    }

    @Test
    fun aCoinPackTheTestPaysRaisesTheServerBalance() {
        logIn("user004", "pass004")
        RechargeActivity.start(app, false)
        val activity = Robolectric.buildActivity(RechargeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val coins = list(activity, R.id.coin_recycler)
        // Three coin packs and the ad cell; the VIP SKUs below.
        waitFor { coins.adapter?.itemCount == 4 && coins.childCount == 4 && list(activity, R.id.vip_recycler).adapter?.itemCount == 4 }
        assertEquals("600金币", text(item(coins, 0), R.id.coin))
        assertEquals("30.00元", text(item(coins, 1), R.id.price))
        assertEquals("+600金币", text(item(coins, 1), R.id.coin_ext))

        item(coins, 0).performClick()
        assertEquals("立即充值 ¥6.00", text(activity.window.decorView, R.id.pay_btn))
        activity.findViewById<CheckBox>(R.id.checkbox).performClick()
        PayRoutes.payNextOrder()
        pay(activity)
        waitFor { activity.isFinishing }
        // fetchUserCoin reloads the balance from the server before getCoin reads it; the expected
        // 600 matches the coins of the first pack.
        runBlocking { PayCoin.fetchUserCoin() }
        assertEquals(600L, PayCoin.getCoin())
    }

    @Test
    fun aDramaSdkPayWhoseSdkDoesNotStartEndsInAFailureNotTheSpinner() {
        logIn("user002", "pass002")
        val activity = vip()
        // A DJX-pay product (the drama SDK's pay) while the drama SDK has not started.
        (list(activity, R.id.recycler_view).adapter as VipActivity.PayAdapter).getSelectedProduct()!!.payChannel = 6
        // Clears the SDK's static service field by reflection so the SDK reads as not started;
        // set(null, null) works because the field is static.
        DJXSdk::class.java.getDeclaredField("service").apply { isAccessible = true }.set(null, null)
        activity.findViewById<CheckBox>(R.id.checkbox).performClick()
        pay(activity)
        waitFor { dialog() is TipDialog }
        assertEquals(app.getString(R.string.pay_sdk_failed_to_pay), text(dialog()!!.window!!.decorView, R.id.tv_dialog_content))
        // Starts the drama SDK again so that later tests in the same process find it running.
        App.app.initDjxSdk()
    }
}
