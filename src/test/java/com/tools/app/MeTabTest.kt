/*
 * Exercises the Me tab and the screens it leads to. Each test starts on a new pay device, and some
 * first log in or seed sign-in state in AppSettings. The tab is brought up through
 * MainActivity.launchWithTab and built from the intent that call started. The gift-coin dialog can
 * pop up on the tab and cover later dialogs, so most tests dismiss it before going on.
 */
package com.tools.app

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.jzdj.orange.video.R
import com.tools.app.base.AppSettings
import com.tools.app.db.AppDatabase
import com.tools.app.db.Drama
import com.tools.app.mvi.Data
import com.tools.app.mvi.SignIn
import com.tools.app.ui.AboutActivity
import com.tools.app.ui.MainActivity
import com.tools.app.ui.RechargeActivity
import com.tools.app.ui.SettingActivity
import com.tools.app.ui.VipActivity
import com.tools.app.ui.dialog.CustomerPhoneDialog
import com.tools.app.ui.dialog.GiftCoinDialog
import com.tools.app.ui.dialog.SuccessDialog
import com.tools.pay.PayCoin
import com.tools.pay.PayPreferences
import com.tools.pay.PaySdk
import com.tools.pay.newPayDevice
import com.tools.pay.payVipAccount
import java.time.Duration
import kotlinx.coroutines.runBlocking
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

/** The Me tab and its screens against the stand-in servers: user, coins, sign-in week, settings, about, gift coins. */
@RunWith(RobolectricTestRunner::class)
class MeTabTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        startApp()
        // A fresh device per test, so sign-in days, gift coins and VIP from one test do not carry
        // into the next through the pay side.
        newPayDevice()
    }


    /** The main screen on its Me tab, as launchWithTab brings it up. */
    private fun meTab(): MainActivity {
        MainActivity.launchWithTab(app, "ME")
        // Consumes the intent launchWithTab started. The 500 ms idle then lets the tab's first
        // loads and dialogs appear.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return main
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test
    fun meTabShowsTheServersUserCoinsAndContact() {
        payVipAccount("vip001", "pass001")
        logIn("vip001", "pass001")
        // Three coins are added on top of whatever the account holds; the total is captured before
        // the tab opens.
        runBlocking { PayCoin.addCoin(3) }
        val balance = PayCoin.getCoin()
        // The cached balance is set to −1, so the gold label can only reach the captured balance
        // by reading it again.
        PayCoin.coinFlow.value = -1
        val main = meTab()
        val root = main.window.decorView
        val user = PaySdk.userInfoFlow.value!!
        waitFor { text(root, R.id.gold) == balance.toString() }
        waitFor { root.findViewById<View>(R.id.vip_badge).visibility == View.VISIBLE }
        assertEquals(user.bizId, text(root, R.id.name))
        assertEquals(app.getString(R.string.renewal_vip_now), text(root, R.id.vip_pay))
        // Only the suffix is checked, because the expiry date itself depends on the account.
        assertTrue(text(root, R.id.date).endsWith("到期"))
        dialog()?.dismiss() // the gift coins

        // Contact: the pay config's hotline.
        root.findViewById<View>(R.id.contact).performClick()
        val contact = dialog()
        assertTrue(contact is CustomerPhoneDialog)
        // The number shown comes from the pay configuration, not from app resources.
        assertEquals("400-000-0000", text(contact!!.window!!.decorView, R.id.phone))
        contact.dismiss()

        // Gold opens the recharge screen, the VIP card's button the VIP screen.
        root.findViewById<View>(R.id.to_recharge).performClick()
        assertEquals(RechargeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        root.findViewById<View>(R.id.vip_pay).performClick()
        assertEquals(VipActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun signingInRecordsDayOneAndASecondTryTheSameDayIsRefused() {
        val root = meTab().window.decorView
        dialog()?.dismiss()
        val button = root.findViewById<TextView>(R.id.sign_in_btn)
        assertTrue(button.isEnabled)
        // Day one of a fresh device: the click records the day, shows the success dialog, and
        // leaves the button disabled with the finished label.
        button.performClick()
        waitFor { dialog() is SuccessDialog }
        assertEquals(1, AppSettings.signDays)
        assertEquals(app.getString(R.string.sign_in_days, 1), text(dialog()!!.window!!.decorView, R.id.content_text))
        waitFor { !button.isEnabled }
        assertEquals(app.getString(R.string.sign_in_finish), button.text.toString())

        // A second record on the same date returns false and leaves the count at 1.
        assertFalse(SignIn.recordToday())
        assertEquals(1, AppSettings.signDays)
    }

    @Test
    fun theSeventhDayExchangesTheWeekForVip() {
        // Logging in puts the VIP the seventh day grants on this account, which queryUserInfo
        // reads back below.
        logIn("user005", "pass005")
        // Six days signed, the last one yesterday.
        AppSettings.signDays = 6
        // The date is yesterday's as yyyyMMdd (now minus 86,400,000 ms, i.e. 24 h). Locale.US
        // keeps the digits ASCII. Today therefore continues the run as day 7 rather than
        // restarting at 1.
        AppSettings.signDate = java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US)
            .format(java.util.Date(System.currentTimeMillis() - 86_400_000L))
        assertFalse(Data.hasVipData)
        val root = meTab().window.decorView
        dialog()?.dismiss()
        root.findViewById<View>(R.id.sign_in_btn).performClick()
        waitFor { dialog() is SuccessDialog }
        assertEquals("恭喜获得1天VIP", text(dialog()!!.window!!.decorView, R.id.content_text))
        assertEquals(7, AppSettings.signDays)
        waitFor { Data.hasVipData }
        assertTrue(runBlocking { PaySdk.queryUserInfo() }!!.isVip)
    }

    @Test
    fun accountDeletionClearsSettingsRoomAndThePaySdksData() {
        // Querying first makes the pay SDK hold a device token, so the token comparison at the end
        // compares two real tokens.
        runBlocking { PaySdk.queryUserInfo() }
        val token = PayPreferences.deviceToken
        // These values are set away from their defaults, so the reset to first-open and the
        // removal of drama 42 can be seen.
        AppSettings.isFirstOpen = false
        AppDatabase.get().dramaDao().insert(Drama().apply { id = 42; title = "t"; followTime = 1 })

        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        setting.findViewById<View>(R.id.unregister_text).performClick()
        val tip = dialog()!!
        assertEquals(app.getString(R.string.unregister_tip), text(tip.window!!.decorView, R.id.tv_dialog_content))
        // The right button confirms the deletion. Settings, the Room row and the pay SDK's token
        // are all checked afterwards, and the setting screen finishes.
        tip.findViewById<View>(R.id.tv_dialog_btn_right).performClick()

        assertTrue(AppSettings.isFirstOpen)
        assertFalse(AppSettings.isPrivacyAccepted)
        assertNull(AppDatabase.get().dramaDao().findById(42))
        assertTrue(setting.isFinishing)
        // The pay SDK's local data is gone: a new device token.
        assertFalse(token == PayPreferences.deviceToken)
    }

    @Test
    fun aboutOpensEachLegalPageAndShowsItsLines() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals("V1.1.1", text(about.window.decorView, R.id.app_version))
        assertEquals("备案号：ICP-00000000", text(about.window.decorView, R.id.license))
        assertEquals(View.VISIBLE, about.findViewById<View>(R.id.copyright).visibility)
        about.findViewById<View>(R.id.user_agreement).performClick()
        // Each legal link starts a WebViewActivity whose EXTRA_URL is the URL from string
        // resources.
        assertEquals(app.getString(R.string.user_agreement_url), shadowOf(app).nextStartedActivity.getStringExtra(WebViewActivity.EXTRA_URL))
        about.findViewById<View>(R.id.privacy).performClick()
        assertEquals(app.getString(R.string.privacy_policy_url), shadowOf(app).nextStartedActivity.getStringExtra(WebViewActivity.EXTRA_URL))
    }

    @Test
    fun giftCoinsAddToTheServerBalanceOnce() {
        meTab()
        // A new device has not received the gift, so the tab offers it on opening.
        val gift = dialog()
        assertTrue(gift is GiftCoinDialog)
        gift!!.findViewById<View>(R.id.ok).performClick()
        waitFor { dialog() is SuccessDialog }
        assertTrue(AppSettings.hasReceiveGiftCoin)
        // The cache is reset to −1 before fetching, so the 1 coin asserted comes from the server,
        // not from the cache.
        PayCoin.coinFlow.value = -1
        runBlocking { PayCoin.fetchUserCoin() }
        assertEquals(1L, PayCoin.getCoin())
        dialog()!!.dismiss()

        // Received: the Me tab no longer offers it.
        meTab()
        // AppSettings.hasReceiveGiftCoin is now true, so a new Me tab shows no gift dialog.
        assertFalse(dialog() is GiftCoinDialog)
    }
}
