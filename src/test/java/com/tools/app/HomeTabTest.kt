package com.tools.app

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jzdj.orange.video.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.tools.app.base.AppSettings
import com.tools.app.mvi.Data
import com.tools.app.ui.DramaDetailActivity
import com.tools.app.ui.HomeFragment
import com.tools.app.ui.MainActivity
import com.tools.pay.PayCoin
import com.tools.pay.newPayDevice
import com.youth.banner.Banner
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

/**
 * The home tab: banner, recommend row, paging of the list, the bubble, the sign-in and a drama
 * banner.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTabTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        startApp()
        newPayDevice() // no coins
        // The balance shown starts at 0, whatever an earlier test set.
        PayCoin.coinFlow.value = 0
        // The recommend queue lives as long as the process (other tests' home tabs take from it): start from page 1.
        Data::class.java.getDeclaredField("recommendPage").apply { isAccessible = true }.setInt(null, 1)
        (Data::class.java.getDeclaredField("recommendQueue").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
    }


    /** The main screen's first tab with its first page: the home tab's view and its list's drama count. */
    private fun home(): Pair<View, () -> Int> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val view = (main.supportFragmentManager.fragments.single { !it.isHidden } as HomeFragment).requireView()
        // The fourth adapter of the ConcatAdapter is the drama list.
        val dramas = (view.findViewById<RecyclerView>(R.id.recycler_view).adapter as ConcatAdapter).adapters[3]
        // 22 = the SDK's 10 plus the server's first 12. The banner has 3 real pages.
        waitFor { dramas.itemCount == 22 && view.findViewById<Banner<*, *>>(R.id.banner)?.realCount == 3 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return view to { dramas.itemCount }
    }

    private fun recommended(view: View) = listOf(R.id.item1, R.id.item2, R.id.item3)
        .map { view.findViewById<View>(it).findViewById<TextView>(R.id.title).text.toString() }

    @Test
    fun homeShowsBannerRecommendRowAndPagesTheListToItsEnd() {
        val (view, count) = home()
        // First page: the drama SDK's 10 recommended and the server's first 12; the row: 3 of the catalog, then 3 others.
        assertEquals(22, count())
        val row = recommended(view)
        // Blank titles are dropped, and 3 distinct titles must remain.
        assertEquals(3, row.filter { it.isNotBlank() }.toSet().size)
        view.findViewById<View>(R.id.change).performClick()
        waitFor { recommended(view) != row }
        // "Change" brings 3 titles none of which were shown before.
        assertEquals(3, (recommended(view) - row.toSet()).toSet().size)

        // The next page appends the server's last drama; the empty page after it ends the paging.
        val refresh = view.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        // (The list has no header or footer to drag: the fragment's listeners are called as a drag would.)
        fun listener(name: String) = SmartRefreshLayout::class.java.getDeclaredField(name).apply { isAccessible = true }.get(refresh)
        (listener("mLoadMoreListener") as OnLoadMoreListener).onLoadMore(refresh)
        waitFor { count() == 23 }
        (listener("mLoadMoreListener") as OnLoadMoreListener).onLoadMore(refresh)
        // The empty page turns auto load-more off, which ends the paging.
        waitFor { !refresh.autoLoadMore() }
        assertEquals(23, count())
        // A refresh starts again from the first page, the server's dramas included.
        (listener("mRefreshListener") as OnRefreshListener).onRefresh(refresh)
        // A refresh restores the first page (22) and turns paging back on.
        waitFor { count() == 22 && refresh.autoLoadMore() }
    }

    @Test
    fun bannerBubbleAndSignInPayByRewardVideoAndADramaBannerOpensIt() {
        val (view, _) = home()
        val banner = view.findViewById<Banner<*, *>>(R.id.banner)
        banner.stop() // pages change by the test's hand only
        val row = banner.parent as ViewGroup
        // The bubble's tag is its index, the same index isBubbleEnabled takes.
        val bubble = (0 until row.childCount).map { row.getChildAt(it) }.first { it.tag == 0 }
        bubble.performClick()
        // The reward video for the bubble pays 1 coin.
        waitFor { PayCoin.getCoin() == 1L }
        waitFor { bubble.visibility == View.GONE }
        assertFalse(AppSettings.isBubbleEnabled(0))
        // Closed so the next latest dialog is the sign-in's.
        ShadowDialog.getLatestDialog().dismiss()

        // The first page is the sign-in banner: a reward video signs today in, once.
        fun page(): ImageView {
            // A ViewPager2's first child is its inner RecyclerView. Pages are found there by
            // adapter position.
            val pages = (banner.viewPager2.getChildAt(0) as RecyclerView).layoutManager!!
            waitFor { pages.findViewByPosition(banner.currentItem) != null }
            return pages.findViewByPosition(banner.currentItem) as ImageView
        }
        // Position 1 is the first real page, since the looping banner's adapter holds an extra
        // page before it.
        banner.setCurrentItem(1, false)
        page().performClick()
        waitFor { AppSettings.signDays == 1 }
        assertTrue(AppSettings.signFinishToday)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.sign_in_days, 1), dialog.findViewById<TextView>(R.id.content_text).text.toString())

        // The second page names drama 7003: its click opens the drama.
        banner.setCurrentItem(2, false)
        page().performClick()
        // The click opens the drama asynchronously. Wait for the intent before taking it.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(DramaDetailActivity::class.java.name, opened.component!!.className)
        assertEquals("长安旧梦", Robolectric.buildActivity(DramaDetailActivity::class.java, opened).setup().get().drama!!.title)
    }
}
