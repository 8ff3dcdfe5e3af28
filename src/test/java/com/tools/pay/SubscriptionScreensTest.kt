/*
 * Walks the subscription info and record screens through one device's states. openSubInfo's intent
 * carries a channels array. The info screen is built from that intent, and its cancel button is
 * clicked in three states: no renewal, active renewal, and after a cancel. alertAfterClick picks
 * out the new alert by comparing it with the one shown before the click. The records test builds
 * the screen twice: once to refund, and once to see the refunded row.
 */
package com.tools.pay

import android.app.AlertDialog
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tools.pay.ui.SubInfoActivity
import com.tools.pay.ui.SubRecordActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import stubserver.PayRoutes

/** The subscription screens: info with its cancel outcomes, records with refund. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionScreensTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = startPaySdk()
    }

    private fun paidOrder(skuId: String) {
        // The order is created and marked paid directly on the server, with no payment screen.
        runBlocking { PaySdk.createOrder(skuId, null) }
        PayRoutes.markPaid(PayRoutes.lastOrderId()!!)
    }

    /** Clicks [view] and returns the alert it leads to. */
    private fun alertAfterClick(view: View): AlertDialog {
        val before = ShadowAlertDialog.getLatestAlertDialog()
        view.performClick()
        // Comparing identity with the earlier alert is needed because the latest alert stays set
        // between clicks. A null before the click means no alert has been shown yet.
        waitUntil { ShadowAlertDialog.getLatestAlertDialog().let { it != null && it !== before } }
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    @Test
    fun subInfoCancelDoneInProgressOrFailed() {
        PaySdk.openSubInfo(app)
        val intent = shadowOf(app).nextStartedActivity
        // Only channel 1 is passed to the info screen.
        assertTrue(intent.getIntArrayExtra("channels")!!.contentEquals(intArrayOf(1)))
        val activity = Robolectric.buildActivity(SubInfoActivity::class.java, intent).setup().get()
        val info = activity.findViewById<TextView>(R.id.sub_info)
        val cancel = activity.findViewById<View>(R.id.cancel_sub)
        waitUntil { info.text.isNotEmpty() }
        assertEquals("支付宝：未开通自动续费", info.text.toString())

        val failed = alertAfterClick(cancel)
        assertEquals("取消失败，请在支付宝中取消自动续费", shadowOf(failed).message)
        // The failure alert's positive button starts the alipays link checked below.
        failed.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals("alipays://platformapi/startapp?appId=20000024", shadowOf(app).nextStartedActivity.dataString)

        paidOrder("vip_month_ali")
        // Reloads the screen so it reads the renewal that the paid order has now made active.
        SubInfoActivity.loadInfo(activity)
        waitUntil { info.text.startsWith("支付宝：自动续费中") }
        val done = alertAfterClick(cancel)
        assertEquals("已取消自动续费", shadowOf(done).message)
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // After the cancel is confirmed, the info shows no renewal again.
        waitUntil { info.text.toString() == "支付宝：未开通自动续费" }

        // A third click, after a successful cancel, gives a different alert from the first click's
        // failure.
        val doing = alertAfterClick(cancel)
        assertEquals("取消自动续费处理中，请稍后查看", shadowOf(doing).message)
    }

    @Test
    fun recordsRefundOnlyWhereAllowed() {
        paidOrder("vip_year_ali")
        fun refundView(): TextView {
            val activity = Robolectric.buildActivity(SubRecordActivity::class.java).setup().get()
            val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
            // The list fills asynchronously. One row is the single paid year order.
            waitUntil { list.childCount == 1 }
            assertEquals("年卡", list.getChildAt(0).findViewById<TextView>(R.id.sub_title).text.toString())
            return list.getChildAt(0).findViewById(R.id.refund)
        }
        val refund = refundView()
        assertEquals("申请退款", refund.text.toString())
        assertTrue(refund.isEnabled)
        // Confirming the refund alert refunds the order. The toast, the lost VIP and the disabled
        // button checked below all follow from it.
        alertAfterClick(refund).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("退款成功", ShadowToast.getTextOfLatestToast())
        assertFalse(runBlocking { PaySdk.queryUserInfo() }!!.isVip)

        // A newly built screen shows the refunded row with its refund button disabled.
        val after = refundView()
        assertEquals("退款成功", after.text.toString())
        assertFalse(after.isEnabled)
    }
}
