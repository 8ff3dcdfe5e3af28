/*
 * Drives the drama detail screen under Robolectric. Each test saves a drama row in Room, opens the
 * drama through openDrama, and builds DramaDetailActivity from the intent that call started. It
 * then plays episodes to their end through the player fragment. The server dramas check the
 * episode label, the saved progress, the chooser's locks, and unlocking by coins, by reward video
 * or, when coins fall short, through the recharge page. A drama without the custom type checks its
 * title line and that follow and like outlast a reopen. setUp must run first so each test starts
 * on a fresh pay device with no coins.
 */
package com.tools.app

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jzdj.orange.video.R
import com.tools.app.common.openDrama
import com.tools.app.db.AppDatabase
import com.tools.app.db.Drama
import com.tools.app.mvi.Api
import com.tools.app.mvi.DeviceParamInterceptor
import com.tools.app.ui.DramaDetailActivity
import com.tools.app.ui.PlayFragment
import com.tools.app.ui.RechargeActivity
import com.tools.app.ui.dialog.ChooseDialog
import com.tools.app.ui.dialog.UnlockDialog
import com.tools.pay.PayCoin
import com.tools.pay.PayPreferences
import com.tools.pay.newPayDevice
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DetailTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val dao get() = AppDatabase.getInstance().dramaDao()

    @Before
    fun setUp() {
        startApp()
        // A new pay device, nobody logged in (an earlier test's VIP would unlock every episode), whose token is the
        // one the content server's requests carry: the pay server knows the device by it (as on a phone, where both
        // come from the base library; here earlier tests gave the pay SDK others).
        newPayDevice()
        // Kotlin keeps a `by lazy` property's Lazy in a field named after it plus `$delegate`.
        // Reading `.value` builds the client if nothing has used it yet, so the token below is the
        // one every later content request carries.
        val client = (Api::class.java.getDeclaredField("okHttpClient\$delegate").apply { isAccessible = true }.get(Api) as Lazy<*>).value as OkHttpClient
        // single() throws unless exactly one DeviceParamInterceptor is installed, so a change to
        // the interceptor chain fails setUp instead of silently picking the wrong one.
        val params = client.interceptors.filterIsInstance<DeviceParamInterceptor>().single()
        PayPreferences.deviceToken = DeviceParamInterceptor::class.java.getDeclaredField("tk").apply { isAccessible = true }.get(params) as String
        // Runs the main-thread work that newPayDevice and the token change scheduled, up to one
        // second ahead, before the coin balance is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // No coins left from earlier tests (the stand-in server keeps the device's balance for the whole run).
        runBlocking { PayCoin.fetchUserCoin(); if (PayCoin.getCoin() > 0) PayCoin.subCoin(PayCoin.getCoin(), "test") }
    }


    /**
     * The app server's drama [dramaId] titled [title] (60 episodes and more, the first 3 free) opened from a card, at [episode].
     * (The stand-in server keeps a device's unlocks for the whole run: each test takes its own drama.)
     */
    private fun openServerDrama(episode: Long, dramaId: Long = 9001, title: String = "重生归来"): ActivityController<DramaDetailActivity> {
        // The saved row carries the progress (playProgress = episode), while the Drama handed to
        // openDrama below has none. The episode the screen opens on therefore comes from this row.
        dao.insert(Drama().apply { id = dramaId; this.title = title; type = "custom"; totalEpisodes = 60; playProgress = episode; lastPlayedTime = 1 })
        openDrama(app, Drama().apply { id = dramaId; this.title = title; type = "custom"; totalEpisodes = 60 })
        // nextStartedActivity takes the intent openDrama started, and setup() runs create, start
        // and resume. Each call consumes one intent, so a second open needs a second openDrama.
        return Robolectric.buildActivity(DramaDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    }

    private fun ActivityController<DramaDetailActivity>.index() = get().findViewById<TextView>(R.id.index).text.toString()

    /**
     * The cast throws if the fragment tagged "player" is not a PlayFragment, or is missing (null).
     */
    private fun ActivityController<DramaDetailActivity>.player() =
        get().supportFragmentManager.findFragmentByTag("player") as PlayFragment

    @Test
    fun aServerDramaOpensOnItsEpisodeAdvancesAndTheChooserLocksTheLockedOnes() {
        // Opened on episode 2 of drama 9001. Ending it must move the label to episode 3 and write
        // 3 back to the row's playProgress.
        val detail = openServerDrama(2)
        waitFor { detail.index() == "第2集" }
        assertEquals("重生归来", detail.get().findViewById<TextView>(R.id.title).text.toString())
        detail.player().onVideoPlayEnd()
        waitFor { detail.index() == "第3集" }
        assertEquals(3L, dao.findById(9001)!!.playProgress)

        detail.get().findViewById<View>(R.id.choose).performClick()
        val chooser = ShadowDialog.getLatestDialog() as ChooseDialog
        val grid = chooser.findViewById<RecyclerView>(R.id.recycler_view)!!
        // More than 4 laid-out children means at least one free and one locked item are both
        // checked. With the first 3 free, items at index 0–2 show no lock and index 3 onward show
        // it.
        waitFor { grid.childCount > 4 }
        val items = (0 until grid.childCount).map { grid.getChildAt(it) }
        items.forEachIndexed { i, item ->
            assertEquals("episode ${i + 1}", i >= 3, item.findViewById<View>(R.id.lock).visibility == View.VISIBLE)
        }
        // A free episode picked in the chooser moves the player back to episode 1 without any
        // unlock sheet.
        items[0].performClick()
        waitFor { detail.index() == "第1集" }
    }

    @Test
    fun aLockedEpisodeUnlocksWithCoinsThenWithARewardVideo() {
        runBlocking { PayCoin.addCoin(50) }
        val detail = openServerDrama(3, 9002, "逆袭人生")
        waitFor { detail.index() == "第3集" }
        // Episode 3 is the last free one, so its end asks to unlock episode 4 through an
        // UnlockDialog rather than advancing.
        detail.player().onVideoPlayEnd()
        waitFor { ShadowDialog.getLatestDialog() is UnlockDialog }
        var sheet = ShadowDialog.getLatestDialog() as UnlockDialog
        // The fetched config's price, not the app's own fallback (30).
        assertEquals(app.getString(R.string.cost_coin_to_unlock, 20), sheet.findViewById<TextView>(R.id.coin_desc)!!.text.toString())
        assertEquals(app.getString(R.string.coin_balance, 50), sheet.findViewById<TextView>(R.id.coin_title)!!.text.toString())
        sheet.findViewById<View>(R.id.coin_btn)!!.performClick()
        waitFor { !sheet.isShowing }
        assertEquals(app.getString(R.string.unlock_success), ShadowToast.getTextOfLatestToast())
        assertEquals("第4集", detail.index())
        runBlocking { PayCoin.fetchUserCoin() }
        assertEquals(30L, PayCoin.getCoin())

        detail.player().onVideoPlayEnd()
        // The identity check (!==) waits for a new sheet for episode 5, since the first sheet
        // object can still be the latest dialog for a while.
        waitFor { ShadowDialog.getLatestDialog() !== sheet && ShadowDialog.getLatestDialog() is UnlockDialog }
        sheet = ShadowDialog.getLatestDialog() as UnlockDialog
        sheet.findViewById<View>(R.id.ad_btn)!!.performClick()
        waitFor { !sheet.isShowing }
        assertEquals("第5集", detail.index())
        // The server keeps both unlocks; the ad cost no coins.
        val episodes = runBlocking { Api.dramaEpisodeDetail(9002) }!!.episodeInfo!!
        // Episodes 1–5 now read unlocked (0): three free, one bought with coins, one by the ad.
        // Episode 6 is still locked (1).
        assertEquals(listOf(0, 0, 0, 0, 0, 1), episodes.take(6).map { it.locked })
        runBlocking { PayCoin.fetchUserCoin() }
        assertEquals(30L, PayCoin.getCoin())
    }

    @Test
    fun tooFewCoinsToUnlockOpensTheRechargePage() {
        // setUp left the balance at 0, so any price is too much; the coin button shows the
        // shortage toast and starts RechargeActivity.
        val detail = openServerDrama(3, 9003, "千金驾到")
        waitFor { detail.index() == "第3集" }
        detail.player().onVideoPlayEnd()
        waitFor { ShadowDialog.getLatestDialog() is UnlockDialog }
        val sheet = ShadowDialog.getLatestDialog() as UnlockDialog
        sheet.findViewById<View>(R.id.coin_btn)!!.performClick()
        assertEquals(app.getString(R.string.coin_not_enough), ShadowToast.getTextOfLatestToast())
        assertEquals(RechargeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // The sheet stays open behind the recharge page, so the unlock can still be completed on
        // return.
        assertTrue(sheet.isShowing)
    }

    @Test
    fun aDramaOfTheSdkPlaysInItsPlayerAndKeepsFollowAndLike() {
        // No type "custom" here, unlike the server dramas. The row's playProgress 2 and the opened
        // drama's totalEpisodes 28 make the "2/28" in the title line.
        dao.insert(Drama().apply { id = 7003; title = "长安旧梦"; playProgress = 2; lastPlayedTime = 1; source = "1,2" })
        // Each call starts one intent and builds one activity from it, so two calls give two
        // independent detail screens over the same row.
        fun open() = openDrama(app, Drama().apply { id = 7003; title = "长安旧梦"; totalEpisodes = 28 }).let {
            Robolectric.buildActivity(DramaDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        }
        val detail = open()
        val container = detail.get().findViewById<ViewGroup>(R.id.container)
        assertEquals("长安旧梦 · 2/28", (container.getChildAt(0) as TextView).text.toString())
        detail.get().findViewById<View>(R.id.follow).performClick()
        detail.get().findViewById<View>(R.id.thumb_up).performClick()
        // Only follow is checked in Room. The like is checked through the reopened screen's label
        // instead.
        assertTrue(dao.findById(7003)!!.followTime > 0)

        val again = open().get()
        assertEquals(app.getString(R.string.followed), again.findViewById<TextView>(R.id.follow).text.toString())
        assertEquals(app.getString(R.string.thumb_upped), again.findViewById<TextView>(R.id.thumb_up).text.toString())
        // The reopened screen keeps running, showing the saved follow and like states.
        assertFalse(again.isFinishing)
    }
}
