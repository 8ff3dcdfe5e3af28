/*
 * Calls PaySdk's public API against the StubServer routes on a fresh device. It checks both the
 * answers and the state they leave in userInfoFlow, PayPreferences and the server's orders. The
 * test pays orders itself through PayRoutes.markPaid after createOrder, so VIP follows without any
 * payment screen. The account test drives VipAccountDialog through its views and waits on the main
 * looper for its result callback.
 */
package com.tools.pay

import android.app.Application
import android.widget.EditText
import antifraud.AntiFraudSdk
import app.pay3.User
import com.tools.pay.ui.VipAccountDialog
import device.DeviceIds
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pay.core.AuthCallback
import pay.core.PayConfig
import stubserver.PayRoutes

/** PaySdk's calls against the stand-in pay server: init, user and VIP, SKUs, orders, config, account. */
@RunWith(RobolectricTestRunner::class)
class PaySdkTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = startPaySdk()
    }

    @Test
    fun initQueriesTheUserAndStartsAntiFraud() {
        // Cleared so that the wait below can only end once initSdk's own user query has landed.
        PaySdk.userInfoFlow.value = null
        PaySdk.initSdk(app, PayConfig())
        waitUntil { PaySdk.userInfoFlow.value != null }
        assertEquals(PayPreferences.deviceToken, PaySdk.userInfoFlow.value!!.bizId)
        // initSdk also starts AntiFraudSdk, with the device id from DeviceIds and the package name
        // as the app id.
        assertEquals(DeviceIds.deviceId(app), AntiFraudSdk.getInstance().deviceId)
        assertEquals(app.packageName, AntiFraudSdk.getInstance().appId)
    }

    @Test
    fun loginFollowsTheServersUserAndVip() {
        val seen = mutableListOf<String>()
        PaySdk.login(payActivity().get(), object : AuthCallback {
            override fun onStart() { seen += "start" }
            override fun onLogin(user: User) { seen += "vip=${user.isVip}" }
            override fun onFailure(code: Int, messageInfo: String, message: String) { seen += "fail" }
        })
        // onStart and onLogin each add one entry, and onFailure would add one too, so the list
        // equality tells the branches apart.
        waitUntil { seen.size == 2 }
        assertEquals(listOf("start", "vip=false"), seen)
        // The login reports success, yet isLoggedIn stays false for a device without a pay
        // account.
        assertFalse(PaySdk.isLoggedIn()) // a device without a pay account
        runBlocking { PaySdk.createOrder("vip_year_ali", null) }
        PayRoutes.markPaid(PayRoutes.lastOrderId()!!)
        // A queryUserInfo after payment also updates userInfoFlow and PayPreferences.isVip.
        assertTrue(runBlocking { PaySdk.queryUserInfo() }!!.isVip)
        assertTrue(PaySdk.userInfoFlow.value!!.isVip)
        assertTrue(PayPreferences.isVip)
    }

    @Test
    fun skusOfEachPage() {
        // Without an argument the default page gives these four SKUs in this order. The unlock
        // page gives only vip_day_ali.
        assertEquals(listOf("vip_month_ali", "vip_year_ali", "vip_month_wx", "vip_week_hw"),
            runBlocking { PaySdk.queryPageSkus() }!!.map { it.id })
        assertEquals(listOf("vip_day_ali"), runBlocking { PaySdk.queryPageSkus("unlock") }!!.map { it.id })
    }

    @Test
    fun createOrderLeavesItUnpaid() {
        val order = runBlocking { PaySdk.createOrder("vip_year_ali", mapOf("shortplay_id" to 7)) }!!
        assertFalse(order.isAliPay())
        // The order's Alipay params begin with the id of the order just created on the server.
        assertTrue(order.getAliPayParams()!!.startsWith("out_trade_no=${PayRoutes.lastOrderId()}&"))
        assertTrue(!order.sign.isNullOrBlank())
        assertFalse(PayRoutes.isPaid(PayRoutes.lastOrderId()!!))
        // An unknown SKU id gives null instead of throwing.
        assertNull(runBlocking { PaySdk.createOrder("no_such_sku", null) })
    }

    @Test
    fun payPageConfig() {
        val config = runBlocking { PaySdk.fetchSkuConfig() }!!
        assertFalse(config.agreeButton)
        assertEquals("400-000-0000", config.complainContact?.contact)
    }

    @Test
    fun vipStopAndLocalWipe() {
        runBlocking { PaySdk.createOrder("vip_year_ali", null) }
        PayRoutes.markPaid(PayRoutes.lastOrderId()!!)
        assertTrue(runBlocking { PaySdk.queryUserInfo() }!!.isVip)
        // isVipStopped returns true, and the next query reports no VIP, so the stop shows up on
        // the server.
        assertTrue(runBlocking { PaySdk.isVipStopped() })
        assertFalse(runBlocking { PaySdk.queryUserInfo() }!!.isVip)
        PaySdk.clearLocalData()
        // clearLocalData leaves the stored device token empty.
        assertEquals("", PayPreferences.deviceToken)
    }

    @Test
    fun findVipAccountChecksNameAndPassword() {
        payVipAccount("vip001", "pass001")
        val results = mutableListOf<Boolean>()
        // The dialog reports each check as a Boolean. After a false result it stays open for
        // another try.
        val dialog = VipAccountDialog(payActivity().get()) { results += it }
        dialog.show()
        dialog.findViewById<EditText>(R.id.account_name).setText("vip001")
        dialog.findViewById<EditText>(R.id.account_pwd).setText("wrong")
        dialog.findViewById<android.view.View>(R.id.account_confirm).performClick()
        waitUntil { results.size == 1 }
        assertEquals(listOf(false), results)
        assertTrue(dialog.isShowing)
        // With the right password the check succeeds, and the device ends up logged into the VIP
        // account.
        dialog.findViewById<EditText>(R.id.account_pwd).setText("pass001")
        dialog.findViewById<android.view.View>(R.id.account_confirm).performClick()
        waitUntil { results.size == 2 }
        assertEquals(listOf(false, true), results)
        assertTrue(PaySdk.isLoggedIn())
        assertTrue(PaySdk.userInfoFlow.value!!.isVip)
    }
}
