/*
 * Logs in by code through AlipayAuthHandler, reached either from WeChat's entry activity or by a
 * direct call. A callback records each outcome as a string in seen. wechatLogin re-initialises the
 * SDK with a WxApiHandler that answers with the given code, sets the pending callback, builds the
 * entry activity, and loops until something is recorded. payVipAccount leaves the test on a new
 * device, so each login moves a device onto another account. tearDown clears the user flow.
 */
package com.tools.pay

import android.content.Intent
import app.pay3.User
import com.jzdj.orange.video.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import pay.core.AuthCallback
import pay.core.PayConfig
import pay.core.UiBridge
import pay.core.WxApiHandler
import stubserver.PayRoutes

/** Logins by a WeChat or Alipay code against the stand-in pay server, and the refresh after a phone login. */
@RunWith(RobolectricTestRunner::class)
class PayLoginTest {
    /**
     * Outcomes are kept in arrival order, so the list equality checks also prove that no extra
     * callback fired.
     */
    private val seen = mutableListOf<String>()
    private val callback = object : AuthCallback {
        override fun onStart() {}
        override fun onLogin(user: User) { seen += "login ${user.name} vip=${user.isVip}" }
        override fun onFailure(code: Int, messageInfo: String, message: String) { seen += "fail $code $messageInfo $message" }
    }

    @Before
    fun setUp() {
        startPaySdk()
    }

    @After
    fun tearDown() {
        PaySdk.userInfoFlow.value = null // the VIP users logged in here stay out of later tests
    }

    /** WeChat hands [code] to the app's entry activity (the host routes its intent here). */
    private fun wechatLogin(code: String) {
        PaySdk.initSdk(PaySdk.context, PayConfig(logEnable = true, uiBridge = UiBridge(wxHandler = object : WxApiHandler {
            override fun handleIntent(intent: Intent, iWXAPIEventHandler: IWXAPIEventHandler) =
                iWXAPIEventHandler.onResp(SendAuth.Resp().apply { this.code = code; errCode = BaseResp.ErrCode.ERR_OK })
            override fun onResp(baseReq: BaseResp) {}
        })))
        // The entry activity delivers its result to this pending callback. The first test shows
        // that it is cleared after a successful login.
        AlipayAuthHandler.pendingCallback = callback
        Robolectric.buildActivity(WXEntryActivity::class.java, Intent()).setup()
        waitUntil { seen.isNotEmpty() }
    }

    @Test
    fun wechatCodeLogsInAndRefreshesTheUser() {
        // payVipAccount ends on a new device token, so logging in with the code moves this device
        // onto the VIP account wx002.
        payVipAccount("wx002", "pass002")
        wechatLogin("wx-code-002")
        assertEquals(listOf("login wx002 vip=true"), seen)
        assertTrue(PaySdk.isLoggedIn())
        assertNull(AlipayAuthHandler.pendingCallback)
    }

    @Test
    fun codeOfASecondAccountIsAConflict() {
        wechatLogin("wx-code-002")
        seen.clear()
        // The first call logged this device into the wx-code-002 account, so a code for another
        // account fails with H3016. An unknown code fails with H3018.
        runBlocking { AlipayAuthHandler.loginWithAuthCode(1, "ali-code-003", callback) }
        assertEquals(listOf("fail 300 H3016 该设备已登录其他账号"), seen)
        runBlocking { AlipayAuthHandler.loginWithAuthCode(1, "no-such-code", callback) }
        assertEquals("fail 300 H3018 登录失败", seen.last())
    }

    @Test
    fun codeOfAVipAccountOnADeviceWithVipOfItsOwnIsAConflict() {
        payVipAccount("wx002", "pass002")
        // Giving the current device VIP of its own before the code login leads to H3017, with the
        // message from the pay_sdk_login_both_vip resource.
        payVipYear()
        wechatLogin("wx-code-002")
        assertEquals(listOf("fail 300 H3017 " + PaySdk.context.getString(R.string.pay_sdk_login_both_vip)), seen)
    }

    @Test
    fun alipayAuthorisationCancelledEndsInTheCancelPath() {
        // Runs the Alipay authorisation job on the SDK scope. With no Alipay answer it ends in the
        // cancel branch: code -2 and an empty middle field.
        PaySdkCore.scope.launch { AlipayAuthJob(payActivity().get(), callback).start() }
        waitUntil { seen.isNotEmpty() }
        assertEquals(listOf("fail -2  支付宝授权已取消"), seen)
    }

    @Test
    fun afterAPhoneLoginASubscribedUserIsRefreshed() {
        // A paid month order makes this device subscribed on the server. Clearing userInfoFlow
        // then shows that PaySdkLoginSuspend(true) fetched the user again.
        runBlocking { PaySdk.createOrder("vip_month_ali", null) }
        PayRoutes.markPaid(PayRoutes.lastOrderId()!!)
        PaySdk.userInfoFlow.value = null
        runBlocking { PaySdkLoginSuspend(true) }
        assertTrue(PaySdk.userInfoFlow.value!!.isVip)
    }
}
