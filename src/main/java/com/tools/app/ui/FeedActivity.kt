package com.tools.app.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.jzdj.orange.video.R
import com.tools.app.base.BaseActivity
import com.tools.app.common.inflate
import com.tools.app.databinding.ActivityFeedBinding
import com.tools.app.db.AppDatabase
import com.tools.app.db.Drama
import com.tools.app.mvi.Category
import com.tools.app.mvi.Data
import com.tools.app.ui.adapter.DramaAdapter
import com.tools.app.ui.dialog.InfoDialog
import kotlinx.coroutines.launch

/**
 * A list of dramas, three a row: one category page by page ("all" on a category group), or the
 * followed ("follow") or recently watched ("history") ones from Room, which can be selected and deleted.
 */
class FeedActivity : BaseActivity() {

    private val binding by inflate<ActivityFeedBinding>()
    private val adapter = DramaAdapter()
    private val dao get() = AppDatabase.getInstance().dramaDao()
    private var category: Category? = null
    /**
     * The last page loaded; load more asks for page + 1.
     */
    private var page = 1
    /**
     * Mirrors the adapter's items so a category list can filter out deleted dramas.
     */
    private var dramas = listOf<Drama>()
    private var selecting = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerView.adapter = adapter
        adapter.setLongClickListener { drama -> InfoDialog(this, drama) { delete(listOf(drama)) }.show() }
        val refresh = binding.refreshLayout
        val category = intent.getParcelableExtra<Category>(EXTRA_CATEGORY)
        this.category = category
        // A category list pages from the server and stops here; the follow and history lists below
        // read Room and have no refresh or load more.
        if (category != null) {
            binding.titleBar.setTitle(category.name)
            refresh.setOnRefreshListener { load(1) }
            refresh.setOnLoadMoreListener { load(page + 1) }
            load(1)
            return
        }
        // Any type other than "follow" shows history.
        val follow = intent.getStringExtra(EXTRA_TYPE) == TYPE_FOLLOW
        binding.titleBar.setTitle(if (follow) R.string.my_follow else R.string.my_history)
        refresh.setEnableRefresh(false)
        refresh.setEnableLoadMore(false)
        binding.titleBar.setRightText(getString(R.string.edit))
        // The first click enters selection; the second deletes the selected dramas and leaves
        // selection.
        binding.titleBar.setRightTextClick { if (selecting) deleteSelected() else setSelecting(true) }
        binding.selectAll.setOnClickListener { adapter.selectAll() }
        // Each Room change is collected into show, so deletions appear without a reload;
        // lifecycleScope stops the collection on destroy.
        lifecycleScope.launch {
            (if (follow) dao.getFollowDramas() else dao.getRecentlyDramas()).collect { show(it) }
        }
    }

    /** Page 1 replaces the list, a later page appends; an empty later page is the end. */
    private fun load(target: Int) {
        val name = category?.name ?: return
        val refresh = binding.refreshLayout
        lifecycleScope.launch {
            val list = Data.requestDramaByCategory(name, target)
            when {
                target == 1 -> {
                    // A refresh resets the page and clears the no-more-data state.
                    page = 1
                    show(list)
                    refresh.finishRefresh()
                    refresh.resetNoMoreData()
                }
                // An empty later page leaves page where it was.
                list.isEmpty() -> refresh.finishLoadMoreWithNoMoreData()
                else -> {
                    page = target
                    dramas = dramas + list
                    adapter.addItems(list)
                    refresh.finishLoadMore()
                }
            }
        }
    }

    private fun show(list: List<Drama>) {
        dramas = list
        adapter.replaceItems(list)
        binding.empty.isVisible = list.isEmpty()
    }

    private fun setSelecting(on: Boolean) {
        selecting = on
        adapter.setSelectionMode(on)
        binding.selectAll.isVisible = on
        binding.titleBar.setRightText(getString(if (on) R.string.delete else R.string.edit))
    }

    private fun deleteSelected() {
        delete(adapter.getSelectedDramas())
        setSelecting(false)
    }

    /**
     * The dramas leave this list. In the follow list they are unfollowed, in the history list their play time
     * goes (one Room row holds both, so the other list keeps them); a row in neither list leaves Room. The
     * follow and history lists show that; a category list drops them itself.
     */
    private fun delete(list: List<Drama>) {
        if (list.isEmpty()) return
        val ids = list.map { it.id }
        // A category list only hides them; Room is not touched.
        if (category != null) return show(dramas.filter { it.id !in ids })
        val follow = intent.getStringExtra(EXTRA_TYPE) == TYPE_FOLLOW
        for (id in ids) {
            // A drama no longer stored is skipped.
            val stored = dao.findById(id) ?: continue
            if (follow) stored.followTime = 0 else stored.lastPlayedTime = 0
            // An unfollowed drama that was watched stays as a history row; one never watched is
            // deleted.
            if (stored.followTime > 0 || stored.lastPlayedTime > 0) dao.insert(stored) else dao.delete(listOf(stored))
        }
    }

    override fun onBackPressed() {
        // Back leaves selection mode before leaving the screen.
        if (selecting) setSelecting(false) else super.onBackPressed()
    }

    override fun onDestroy() {
        adapter.releaseAds()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_CATEGORY = "category"
        const val EXTRA_TYPE = "type"
        const val TYPE_FOLLOW = "follow"
        const val TYPE_HISTORY = "history"

        fun start(context: Context, category: Category) {
            context.startActivity(Intent(context, FeedActivity::class.java).putExtra(EXTRA_CATEGORY, category))
        }

        /** [type]: "follow" or "history". */
        fun start(context: Context, type: String) {
            context.startActivity(Intent(context, FeedActivity::class.java).putExtra(EXTRA_TYPE, type))
        }
    }
}
