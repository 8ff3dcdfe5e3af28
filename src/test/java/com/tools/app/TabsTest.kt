/*
 * Checks the main screen's bottom tabs and what three of those tabs show. Each test opens
 * MainActivity through launchWithTab, which only records a started intent, then builds that intent
 * into a live activity and gives it one second of looper time. tabs() reads the TabView children
 * of the tab bar, and shown() returns the single fragment that is not hidden, so each switch is
 * checked by fragment type and also by the selected flags. Later launchWithTab calls reach the
 * open activity through newIntent instead of a fresh build, which shows how a running main screen
 * reacts to a new tab key.
 */
package com.tools.app

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.jzdj.orange.video.R
import com.tools.app.ui.CategoryFragment
import com.tools.app.ui.DramaDetailActivity
import com.tools.app.ui.DrawFragment
import com.tools.app.ui.FavorFragment
import com.tools.app.ui.FeedActivity
import com.tools.app.ui.HomeFragment
import com.tools.app.ui.MainActivity
import com.tools.app.ui.MeFragment
import com.tools.app.ui.view.TabView
import com.tools.app.ui.view.ThreeDramaView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class TabsTest {

    /**
     * Declared as a getter, so each use reads the application of the current Robolectric
     * environment instead of keeping one captured when the class was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        startApp()
    }

    private fun run() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** The main screen as launchWithTab([tab]) brings it up. */
    private fun launch(tab: String): ActivityController<MainActivity> {
        MainActivity.launchWithTab(app, tab)
        // nextStartedActivity takes the intent that launchWithTab recorded off the shadow's queue,
        // so each call here uses up one start request.
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().also { run() }
    }

    private fun ActivityController<MainActivity>.tabs(): List<TabView> {
        val bar = get().findViewById<ViewGroup>(R.id.tab_layout)
        // The cast fails the test if the bar holds any child that is not a TabView.
        return (0 until bar.childCount).map { bar.getChildAt(it) as TabView }
    }

    /** The tab fragment on show (exactly one). */
    private fun ActivityController<MainActivity>.shown(): Fragment =
        get().supportFragmentManager.fragments.filter { !it.isHidden }.single()

    @Test
    fun tabsSwitchByClickAndByLaunchWithTab() {
        val main = launch("FAVOR")
        assertTrue(main.shown() is FavorFragment)
        // There is one flag per tab in bar order; the FAVOR key selects the tab at index 3.
        assertEquals(listOf(false, false, false, true, false), main.tabs().map { it.isSelected })

        main.tabs()[1].performClick()
        assertTrue(main.shown() is CategoryFragment)
        assertEquals(listOf(false, true, false, false, false), main.tabs().map { it.isSelected })

        // On the open main screen a new launchWithTab switches its tab; an unknown key leaves it.
        MainActivity.launchWithTab(app, "DRAW")
        // newIntent hands the recorded intent to the activity that is already resumed, instead of
        // building a second main screen.
        main.newIntent(shadowOf(app).nextStartedActivity)
        assertTrue(main.shown() is DrawFragment)
        MainActivity.launchWithTab(app, "LIVE")
        main.newIntent(shadowOf(app).nextStartedActivity)
        // LIVE matches no tab key, so the fragment from the earlier DRAW switch stays on show.
        assertTrue(main.shown() is DrawFragment)
        MainActivity.launchWithTab(app, "ME")
        main.newIntent(shadowOf(app).nextStartedActivity)
        assertTrue(main.shown() is MeFragment)

        // A fresh main screen with an unknown key shows the first tab.
        assertTrue(launch("LIVE").shown() is HomeFragment)
    }

    @Test
    fun categoryTabShowsTheSdkCategoriesAndOpensTheirDramas() {
        val main = launch("CATEGORY")
        val content = main.get().findViewById<ViewGroup>(R.id.content)
        val groups = (0 until content.childCount).mapNotNull { content.getChildAt(it) as? ThreeDramaView }
        // The groups are the ThreeDramaView children of the content view, in order; mapNotNull
        // drops every other kind of child.
        assertEquals(listOf("都市", "古装", "甜宠"), groups.map { it.findViewById<TextView>(R.id.group).text.toString() })
        assertTrue(texts(groups[1]).containsAll(listOf("长安旧梦", "月下归人", "江湖夜雨", "已完结")))

        groups[1].findViewById<View>(R.id.item1).performClick()
        val detail = shadowOf(app).nextStartedActivity
        // Only the target of the started intent is checked here; the detail activity itself is
        // never built.
        assertEquals(DramaDetailActivity::class.java.name, detail.component!!.className)
        groups[2].findViewById<View>(R.id.all).performClick()
        // The group's all control starts a FeedActivity, which is built and given one second of
        // looper time before its texts are read.
        val feed = Robolectric.buildActivity(FeedActivity::class.java, shadowOf(app).nextStartedActivity).setup().also { run() }
        assertTrue(texts(feed.get().window.decorView).containsAll(listOf("甜宠", "心动信号", "星光恋人", "初恋回响")))
    }

    @Test
    fun followInTheDramaFeedShowsInFavourites() {
        val main = launch("DRAW")
        val feed = main.get().findViewById<ViewGroup>(R.id.fragment_container)
        // The hottest drama comes first, with the title, follow and all-episodes over it.
        val follow = feed.findViewById<TextView>(R.id.follow)
        // drama_count is formatted with 52, the count the first drama in the feed is expected to
        // show.
        assertTrue(texts(feed).containsAll(listOf("初恋回响", app.getString(R.string.drama_count, 52))))
        follow.performClick()
        assertEquals(app.getString(R.string.followed), follow.text.toString())

        // Index 3 is the favourites tab, as the FAVOR launch in the first test shows.
        main.tabs()[3].performClick()
        // Lets the work posted by the switch run before the favourites view is read.
        run()
        val favor = main.shown().requireView()
        assertEquals(View.VISIBLE, favor.findViewById<View>(R.id.follow).visibility)
        assertTrue(texts(favor.findViewById(R.id.follow)).containsAll(listOf(app.getString(R.string.my_follow), "初恋回响")))
        // Once a drama has been followed, the empty view is gone.
        assertEquals(View.GONE, favor.findViewById<View>(R.id.empty).visibility)
    }
}
