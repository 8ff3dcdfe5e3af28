package com.tools.app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.jzdj.orange.video.R
import com.tools.app.DetailPageEvent
import com.tools.app.base.BaseActivity
import com.tools.app.common.EventTracker
import com.tools.app.common.inflate
import com.tools.app.common.openCsjDrama
import com.tools.app.common.readHumeChannel
import com.tools.app.databinding.ActivityMainBinding
import com.tools.app.flowbus.observe
import com.tools.app.mvi.Data
import com.tools.app.ui.view.TabView
import com.tools.pay.PayCoin
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The main screen: the top bar (title, search text banner, coins) and the tab bar over the
 * fragment container. Opened by the splash, the widget and the notification (extras from, dramaId).
 */
class MainActivity : BaseActivity() {

    /** A tab: its key (as launchWithTab names it), label, icon and fragment. */
    private class Tab(val key: String, @StringRes val name: Int, @DrawableRes val icon: Int, val create: () -> Fragment)

    // The tabs (home, category, drama feed, favourites, me) join here with the fragments that fill them.
    private val tabs: List<Tab> = listOf(
        Tab("HOME", R.string.tab_home, R.drawable.tab_home) { HomeFragment() },
        Tab("CATEGORY", R.string.tab_category, R.drawable.tab_category) { CategoryFragment() },
        Tab("DRAW", R.string.tab_draw, R.drawable.tab_draw) { DrawFragment() },
        Tab("FAVOR", R.string.tab_favor, R.drawable.tab_favor) { FavorFragment() },
        Tab("ME", R.string.tab_me, R.drawable.tab_me) { MeFragment() },
    )

    private val binding by inflate<ActivityMainBinding>()
    private val tabViews = mutableListOf<TabView>()
    /**
     * -1 is no tab on show, so the first select never matches current and always runs.
     */
    private var current = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        tabs.forEachIndexed { index, tab ->
            val view = TabView(this)
            view.setDataSource(tab.name, tab.icon)
            view.setOnClickListener { select(index) }
            binding.tabLayout.addView(view, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
            tabViews += view
        }
        // A missing or unknown tab extra gives -1, which falls back to the first tab (home).
        select(tabIndex(intent).coerceAtLeast(0))
        // The title and the hot-drama text banner open the search with the title on show.
        binding.title.setOnClickListener { SearchActivity.start(this, binding.textBanner.text.toString()) }
        binding.textBanner.setOnClickListener { SearchActivity.start(this, binding.textBanner.text.toString()) }
        // Both collectors run on lifecycleScope until the activity is destroyed; collectLatest
        // drops a stale update when a newer one comes.
        lifecycleScope.launch {
            Data.searchHotFlow.collectLatest { list -> binding.textBanner.setDatas(list.mapNotNull { it.title }) }
        }
        lifecycleScope.launch {
            PayCoin.coinFlow.collectLatest { binding.coin.text = getString(R.string.coin_count, it) }
        }
        // Fetched once per create; the count reaches the top bar through coinFlow.
        lifecycleScope.launch { PayCoin.fetchUserCoin() }
        // Back from a detail page: the user's VIP state may have changed.
        observe(DetailPageEvent) { Data.queryUser() }
        openDrama(intent)
        // Installed from a drama's channel link: that drama opens, once.
        readHumeChannel()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Later reads of intent see the new extras.
        setIntent(intent)
        // Unlike onCreate, an unknown or missing tab here keeps the current tab instead of going
        // home.
        tabIndex(intent).takeIf { it >= 0 }?.let { select(it) }
        openDrama(intent)
    }

    /**
     * A missing extra is null and matches no key, so the result is -1.
     */
    private fun tabIndex(intent: Intent): Int = tabs.indexOfFirst { it.key == intent.getStringExtra(EXTRA_TAB) }

    /** Shows tab [index]; its fragment is made once and kept. */
    private fun select(index: Int) {
        // An index out of range, or the tab already on show, changes nothing.
        if (index !in tabs.indices || index == current) return
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        // Fragments are looked up by tag, so ones the fragment manager restored after a recreation
        // are shown again rather than added twice.
        tabs.getOrNull(current)?.let { fm.findFragmentByTag(it.key) }?.let { transaction.hide(it) }
        val tab = tabs[index]
        val fragment = fm.findFragmentByTag(tab.key)
        if (fragment == null) transaction.add(binding.fragmentContainer.id, tab.create(), tab.key)
        else transaction.show(fragment)
        // Committed now, so the next select finds the fragment by its tag at once; state loss is
        // allowed so a switch from onNewIntent after the state was saved does not throw.
        transaction.commitNowAllowingStateLoss()
        current = index
        tabViews.forEachIndexed { i, view -> view.select(i == index) }
    }

    /** The widget's and the notification's intents name a drama to open. */
    private fun openDrama(intent: Intent) {
        val dramaId = intent.getLongExtra(EXTRA_DRAMA_ID, 0L)
        // 0 is the default when the extra is missing; 0 and negative ids open nothing.
        if (dramaId <= 0L) return
        // The id is taken off the intent so it opens only once, even if the intent is read again.
        intent.removeExtra(EXTRA_DRAMA_ID)
        EventTracker.track("open_drama_from", mapOf("from" to intent.getStringExtra(EXTRA_FROM)))
        openCsjDrama(this, dramaId)
    }

    companion object {
        const val EXTRA_TAB = "tab"
        const val EXTRA_FROM = "from"
        const val EXTRA_DRAMA_ID = "dramaId"

        fun start(activity: Activity, data: Uri?) {
            activity.startActivity(Intent(activity, MainActivity::class.java).setData(data))
        }

        /** Brings the main screen up on the tab named [tab] (e.g. "ME"). */
        fun launchWithTab(context: Context, tab: String) {
            // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity, which gets the tab through
            // onNewIntent.
            val intent = Intent(context, MainActivity::class.java).putExtra(EXTRA_TAB, tab)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // Starting an activity from a non-activity context needs a new task.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
