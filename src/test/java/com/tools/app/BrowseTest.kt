/*
 * Covers browsing: the favourites tab and its follow list backed by the Room drama table, the
 * category tab's groups and their feeds, the search screen with its history and ad slots, and the
 * drama SDK's retry. Each test starts the app through startApp, so the content routes and initAll
 * are in place. Tests use waitFor wherever Room or the server answers off the main thread. Each
 * next activity is built from the intent the previous screen started, so a test follows the same
 * path a tap takes.
 */
package com.tools.app

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.google.android.flexbox.FlexboxLayout
import com.jzdj.orange.video.R
import com.tools.app.base.AppSettings
import com.tools.app.db.AppDatabase
import com.tools.app.db.Drama
import com.tools.app.ui.DramaDetailActivity
import com.tools.app.ui.FeedActivity
import com.tools.app.ui.MainActivity
import com.tools.app.ui.SearchActivity
import com.tools.app.ui.dialog.InfoDialog
import com.tools.app.ui.view.ThreeDramaView
import com.tools.app.view.EmptyView
import java.time.Duration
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BrowseTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use asks AppDatabase for its instance at that moment.
     */
    private val dao get() = AppDatabase.getInstance().dramaDao()

    @Before
    fun setUp() {
        startApp()
    }


    /**
     * A followed drama; followTime orders the follow list, with the larger value first.
     */
    private fun followed(id: Long, title: String, time: Long) = Drama().also {
        it.id = id; it.title = title; it.followTime = time
    }

    @Test
    fun favouritesShowFollowedDramasAndTheFollowListDeletesTheSelectedOnes() {
        // 7002 has the later followTime (2000 against 1000), so it is listed first.
        dao.insert(followed(7001, "重启人生", 1000))
        dao.insert(followed(7002, "逆风而行", 2000))
        MainActivity.launchWithTab(app, "FAVOR")
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val follow = main.get().findViewById<ThreeDramaView>(R.id.follow)
        waitFor { texts(follow).contains("逆风而行") }
        assertTrue(texts(follow).containsAll(listOf(app.getString(R.string.my_follow), "重启人生")))

        // "All" on the follow row: the list, newest first; select the first, delete it.
        follow.findViewById<View>(R.id.all).performClick()
        val feed = Robolectric.buildActivity(FeedActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val list = feed.get().findViewById<RecyclerView>(R.id.recycler_view)
        // Waits for both the adapter count and the laid-out children, so getChildAt(0) below is
        // the newest item, 7002.
        waitFor { list.adapter!!.itemCount == 2 && list.childCount == 2 }
        val right = feed.get().findViewById<TextView>(R.id.tv_right)
        // The first click on the right-hand action enters selection mode, shown by select_all
        // becoming visible.
        right.performClick()
        assertEquals(View.VISIBLE, feed.get().findViewById<View>(R.id.select_all).visibility)
        list.getChildAt(0).performClick()
        // Once an item is selected the action reads delete, and a second click removes the
        // selection from the table.
        assertEquals(app.getString(R.string.delete), right.text.toString())
        right.performClick()
        // The delete is already in the table when the click returns: 7002 is gone and 7001
        // remains.
        assertEquals(null, dao.findById(7002))
        assertEquals("重启人生", dao.findById(7001)?.title)
        waitFor { list.adapter!!.itemCount == 1 }
        // The main screen's follow row drops the deleted title as well.
        waitFor { !texts(follow).contains("逆风而行") }
    }

    @Test
    fun aLongPressOpensTheInfoSheetWhosePlayOpensTheDrama() {
        // "All" on the category tab's second group.
        MainActivity.launchWithTab(app, "CATEGORY")
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val content = main.get().findViewById<ViewGroup>(R.id.content)
        (0 until content.childCount).mapNotNull { content.getChildAt(it) as? ThreeDramaView }[1].findViewById<View>(R.id.all).performClick()
        val feed = Robolectric.buildActivity(FeedActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val list = feed.get().findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { list.childCount == 3 }
        // The feed carries the second group's title, matching the group order checked in the retry
        // test.
        assertEquals("古装", feed.get().findViewById<TextView>(R.id.tv_title).text.toString())
        // A long press on the second card opens an InfoDialog instead of the detail page.
        list.getChildAt(1).performLongClick()
        val sheet = ShadowDialog.getLatestDialog() as InfoDialog
        assertTrue(texts(sheet.window!!.decorView).containsAll(listOf("月下归人", "短剧《月下归人》简介")))
        // Play dismisses the sheet and opens DramaDetailActivity for the same drama, read back
        // from the created activity.
        sheet.findViewById<View>(R.id.play)!!.performClick()
        assertFalse(sheet.isShowing)
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(DramaDetailActivity::class.java.name, opened.component!!.className)
        assertEquals("月下归人", Robolectric.buildActivity(DramaDetailActivity::class.java, opened).create().get().drama!!.title)
    }

    @Test
    fun searchFindsCatalogDramasWithAdSlotsAndKeepsTheKeyword() {
        // Empties the stored history, a JSON array of keywords, so only this test's searches are
        // in it.
        AppSettings.searchHistory = "[]"
        // The main screen's hot-drama banner opens the search with its text.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val banner = main.get().findViewById<TextView>(R.id.text_banner)
        val keyword = banner.text.toString()
        banner.performClick()
        val search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val activity = search.get()
        val input = activity.findViewById<EditText>(R.id.input)
        val results = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // The search opens with the banner's text already in the input.
        assertEquals(keyword, input.text.toString())
        assertTrue(keyword.isNotEmpty())

        // An empty keyword: the hint as a toast, no search, no history.
        input.setText("")
        activity.findViewById<View>(R.id.search_text).performClick()
        assertEquals(input.hint.toString(), ShadowToast.getTextOfLatestToast())
        // The empty search leaves the history unchanged.
        assertEquals("[]", AppSettings.searchHistory)

        // "短剧" is in every catalog description: 10 dramas, ad slots before the 2nd, 5th and 8th.
        input.setText("短剧")
        activity.findViewById<View>(R.id.search_text).performClick()
        // 10 dramas plus 3 ad slots give 13 items.
        waitFor { results.adapter!!.itemCount == 13 }
        // The latest dialog is no longer showing once the results are in.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // The keyword is saved as a one-entry JSON array.
        assertEquals("[\"短剧\"]", AppSettings.searchHistory)

        // A word of one title; the first keyword's tag searches it again.
        input.setText("人生")
        activity.findViewById<View>(R.id.search_text).performClick()
        waitFor { results.adapter!!.itemCount == 1 }
        assertTrue(texts(results).contains("重启人生"))
        val tags = activity.findViewById<FlexboxLayout>(R.id.flex_layout)
        // The tags list the newest keyword first.
        assertEquals(listOf("人生", "短剧"), texts(tags))
        // Tapping the older tag searches it again and moves it to the front.
        tags.getChildAt(1).performClick()
        waitFor { results.adapter!!.itemCount == 13 }
        assertEquals(listOf("短剧", "人生"), texts(tags))
        // Child 0 is a drama, not an ad, because the first slot comes before the second result.
        results.getChildAt(0).performClick()
        assertEquals(DramaDetailActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun theCategoryTabsRetryStartsTheDramaSdkAgain() {
        // The drama SDK has not started (its init event is out already): the tab is empty, with a retry.
        DJXSdk::class.java.getDeclaredField("service").apply { isAccessible = true }.set(null, null)
        MainActivity.launchWithTab(app, "CATEGORY")
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val empty = main.get().findViewById<EmptyView>(R.id.empty)
        assertEquals(View.VISIBLE, empty.visibility)
        // Retry starts the SDK; a second later it reports success and the tab hides the empty
        // view.
        empty.findViewById<View>(R.id.btn_retry).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(DJXSdk.isStartSuccess())
        assertEquals(View.GONE, empty.visibility)
        val content = main.get().findViewById<ViewGroup>(R.id.content)
        // The three groups appear in catalog order.
        assertEquals(listOf("都市", "古装", "甜宠"), (0 until content.childCount)
            .mapNotNull { content.getChildAt(it) as? ThreeDramaView }.map { it.findViewById<TextView>(R.id.group).text.toString() })
    }

    @Test
    fun aRowsCardGoesToTheHandlersRegisteredForIt() {
        val clicks = mutableListOf<String>()
        // A row built on its own, outside any activity: its clicks go only to the registered
        // handlers and start no activity.
        val row = ThreeDramaView(app)
        row.setData(listOf(followed(7101, "重启人生", 1)))
        row.setOnItemClick { clicks += "click ${it.title}" }
        row.setOnItemLongClick { clicks += "long ${it.title}" }
        val card = row.findViewById<View>(R.id.item1)
        card.performClick()
        card.performLongClick()
        assertEquals(listOf("click 重启人生", "long 重启人生"), clicks)
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun leavingTheSearchDestroysTheHotListsAd() {
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup()
        val hot = search.get().findViewById<RecyclerView>(R.id.hot_recycler_view)
        // Waits until the hot list's second child carries a native ad on its tag.
        waitFor { hot.childCount > 1 && hot.getChildAt(1).getTag(R.id.ad_tag_native_ad) != null }
        val ad = hot.getChildAt(1).getTag(R.id.ad_tag_native_ad) as TTFeedAd
        // Destroying the search activity must destroy that ad's mediation manager.
        search.pause().stop().destroy()
        assertTrue(ad.mediationManager.isDestroyed)
    }
}
