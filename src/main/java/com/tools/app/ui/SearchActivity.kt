/*
 * Runs a drama search screen with a keyword box, a saved search history shown as tags, a hot list
 * and a paged result list. Typing updates keyword. The search button or the keyboard's search key
 * saves the term to history, hides the history panel and runs loadData, which fills the results
 * adapter. Hot terms arrive through Data.searchHotFlow, and refreshHistory triggers their load.
 * Both lists use SearchAdapter, whose String entries become native ad slots that are destroyed in
 * onDestroy.
 */
package com.tools.app.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.flexbox.FlexboxLayout
import com.jzdj.orange.video.R
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.tools.app.App
import com.tools.app.DetailPageEvent
import com.tools.app.base.AppSettings
import com.tools.app.base.BaseActivity
import com.tools.app.common.AdHelper
import com.tools.app.common.ParameterizedTypeImpl
import com.tools.app.common.dpToPxInt
import com.tools.app.common.findActivity
import com.tools.app.common.gson
import com.tools.app.common.isEmpty
import com.tools.app.common.loadImage
import com.tools.app.common.openDrama
import com.tools.app.common.showToast
import com.tools.app.databinding.ActivitySearchBinding
import com.tools.app.databinding.ItemFeedAdBinding
import com.tools.app.databinding.ItemSearchBinding
import com.tools.app.db.Drama
import com.tools.app.flowbus.post
import com.tools.app.mvi.Data
import com.tools.app.utils.KeyboardUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SearchActivity : BaseActivity() {

    /**
     * Holds a mixed list in which each String is an ad slot and every other entry is cast to Drama
     * when bound.
     */
    class SearchAdapter : RecyclerView.Adapter<Holder>() {
        private val items = ArrayList<Any>()
        private val adViewType = 1

        /**
         * Swaps in the whole list and redraws every row, as needed for a refresh.
         */
        fun replaceItems(newItems: List<Any>) {
            items.clear()
            items.addAll(newItems)
            notifyDataSetChanged()
        }

        /**
         * Records the old size first, so the inserted range starts where the old list ended.
         */
        fun append(newItems: List<Any>) {
            val position = items.size
            items.addAll(newItems)
            notifyItemRangeInserted(position, newItems.size)
        }

        /**
         * A set, so a root view that is bound again is recorded only once.
         */
        private val adViews = mutableSetOf<View>()

        /**
         * Destroys every ad view bound so far and empties the set, so a second call does nothing.
         */
        fun releaseAds() {
            adViews.forEach {
                AdHelper.destroyNativeAd(it)
            }
            adViews.clear()
        }

        private fun onItemClick(item: Drama, view: View) {
            view.findActivity()?.openDrama(item)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            if (holder is SearchHolder) {
                val item = items[position] as Drama
                val binding = holder.binding as ItemSearchBinding

                binding.cover.loadImage(item.cover)
                binding.title.text = item.title ?: ""
                binding.desc.text = item.desc ?: ""
                binding.status.text = item.status
                binding.count.text = App.instance.getString(R.string.drama_count, item.count)

                holder.itemView.setOnClickListener {
                    onItemClick(item, it)
                }
            } else {
                // An ad row's root view is recorded for releaseAds, then the native ad load into
                // that FrameLayout is run through AdHelper.runIfIntervalPassed.
                adViews += holder.binding.root
                AdHelper.runIfIntervalPassed(holder.binding.root) {
                    val container = holder.binding.root as FrameLayout
                    AdHelper.loadAndShowNative(
                        container,
                        App.instance.getString(R.string.native_sid)
                    )
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            if (viewType == adViewType) {
                val binding = ItemFeedAdBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return AdHolder(binding)
            }
            val binding = ItemSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SearchHolder(binding)
        }

        override fun getItemCount() = items.size

        /**
         * Ad slots are recognised only by their String type; the text itself is never read.
         */
        override fun getItemViewType(position: Int): Int {
            return if (items[position] is String) adViewType else 0
        }
    }

    open class Holder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    class AdHolder(binding: ItemFeedAdBinding) : Holder(binding)

    class SearchHolder(binding: ItemSearchBinding) : Holder(binding)

    private val mBinding by lazy {
        ActivitySearchBinding.inflate(layoutInflater)
    }
    /**
     * Result page number, reset to 1 by a refresh and raised by each load-more.
     */
    private var page = 1
    /**
     * The trimmed text of the input, kept up to date by the TextWatcher below.
     */
    private var keyword = ""

    private val mDramaAdapter by lazy { SearchAdapter() }
    /**
     * The hot list reuses SearchAdapter, so it gets the same ad rows and the same click handling.
     */
    private val mHotAdapter by lazy { SearchAdapter() }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupViews() {
        mBinding.apply {
            back.setOnClickListener {
                onBackPressed()
            }
            refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    loadData(true)
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    loadData(false)
                }
            })

            recyclerView.layoutManager = LinearLayoutManager(this@SearchActivity)
            recyclerView.adapter = mDramaAdapter

            hotRecyclerView.layoutManager = LinearLayoutManager(this@SearchActivity)
            hotRecyclerView.adapter = mHotAdapter

            clear.setOnClickListener {
                input.setText("")
                refreshHistory()
            }

            historyClear.setOnClickListener {
                // Writes an empty JSON array rather than clearing the value, so later parses yield
                // an empty list.
                AppSettings.searchHistory = "[]"
                flexLayout.removeAllViews()
                historyGroup.isVisible = false
            }

            // Only digits, latin letters, '|' and CJK characters may be typed
            InputFilter {
                source, _, _, _, _, _ ->
                val pattern = "[0-9a-zA-Z|\u4e00-\u9fa5]+"
                // The whole typed or pasted chunk must match, so one character outside the set
                // rejects the entire chunk. Returning "" drops it, and returning null keeps it.
                // Filters also apply to setText, so a "key" extra or a history tag holding other
                // characters is dropped whole.
                if (!source.toString().matches(pattern.toRegex())) {
                    ""
                } else {
                    null
                }
            }.also {
                input.filters = arrayOf(it)
            }

            input.setOnTouchListener { _, _ ->
                refreshHistory()
                // Returning false lets the touch still reach the EditText for focus and cursor
                // handling.
                false
            }

            input.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    keyword = s.toString().trim()
                    clear.isVisible = keyword.isNotEmpty()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })

            input.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    // With an empty keyword the hint is shown as a toast and the action is
                    // consumed. Otherwise the search runs through the same path as the search
                    // button.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        if (keyword.isEmpty()) {
                            showToast(input.hint)
                            return true
                        }
                        searchText.performClick()
                    }
                    return false
                }
            })

            searchText.setOnClickListener {
                if (keyword.isEmpty()) {
                    showToast(input.hint)
                    return@setOnClickListener
                }

                // The keyboard is hidden and focus cleared before loading starts, so the result
                // list is not covered.
                KeyboardUtils.hideKeyboard(input)
                input.clearFocus()
                showLoading(getString(R.string.search_ing))

                // Saving happens before the request, so a term goes to the front of history even
                // if the search returns nothing.
                saveHistory(keyword)
                mBinding.history.isVisible = false

                loadData(true)
            }

            // Reads the "key" extra set by Launcher.start.
            input.setText(intent.getStringExtra("key") ?: "")

            // After 200 ms the box is focused, its text selected and the keyboard opened, then the
            // history panel is shown.
            input.postDelayed({
                input.requestFocus()
                input.selectAll()
                KeyboardUtils.showKeyboard(input)
                refreshHistory()
            }, 200)

            showHistoryTags()
        }
    }

    /**
     * The page is changed before the request, so load-more asks for the next page.
     */
    private fun loadData(refresh: Boolean) {
        if (refresh) {
            page = 1
        } else {
            page++
        }
        lifecycleScope.launch {
            val r = Data.searchDramas(keyword, page)
            val newList = mutableListOf<Any>()
            // An ad placeholder goes before the second item and then before every third item
            var adIndex = 1
            // For 6 results a, b, c, d, e, f the page becomes a, ad, b, c, d, ad, e, f. adIndex
            // starts at 1 on every call, so each appended page restarts the pattern.
            r.forEachIndexed { index, item ->
                if (index == adIndex) {
                    newList += "ad"
                    adIndex += 3
                }
                newList += item
            }

            // Its result is not used here.
            readUserProfile()

            dismissLoading()
            // Ends whichever gesture started the load, then replaces or appends the rows to match.
            if (refresh) {
                mBinding.refreshLayout.finishRefresh()
                mDramaAdapter.replaceItems(newList)
            } else {
                mBinding.refreshLayout.finishLoadMore()
                mDramaAdapter.append(newList)
            }
            // Checked after the rows change, so an empty load-more page leaves the empty view
            // hidden while earlier rows remain.
            mBinding.empty.isVisible = mDramaAdapter.isEmpty()
        }
    }

    /** The user's state (VIP, which decides the ads) is asked for again with each result page. */
    private fun readUserProfile() = Data.queryUser()

    /**
     * Moves the term to the front, removing any earlier copy, and keeps at most 10 terms. With 10
     * saved terms and a new one the list reaches 11 and the oldest is dropped. A term already
     * saved keeps the size unchanged.
     */
    private fun saveHistory(item: String) {
        val historyList = gson()
            .fromJson<List<String>>(AppSettings.searchHistory, ParameterizedTypeImpl(String::class.java))
            ?: listOf()
        val firstIndex = historyList.indexOf(item)
        val newList = historyList.toMutableList()
        if (firstIndex != -1) {
            newList.removeAt(firstIndex)
        }
        newList.add(0, item)
        if (newList.size > 10) {
            newList.removeLastOrNull()
        }
        AppSettings.searchHistory = gson().toJson(newList)

        // Passes the new list directly, so the tags are rebuilt without parsing the settings
        // again.
        showHistoryTags(newList)
    }

    /**
     * Shows the history panel, with the saved-terms group only when terms exist. Hot terms are
     * requested only while the hot adapter is empty, and the results arrive through the flow
     * collected in onCreate.
     */
    private fun refreshHistory() {
        mBinding.history.isVisible = true

        val keys = gson()
            .fromJson<List<String>>(AppSettings.searchHistory, ParameterizedTypeImpl(String::class.java))
            ?: listOf()

        mBinding.historyGroup.isVisible = keys.isNotEmpty()

        if (mHotAdapter.isEmpty()) {
            Data.loadSearchHot()
        }
    }

    /**
     * Uses the given list, or else parses the saved history, with a null parse falling back to an
     * empty list. The tags are cleared first so they are never duplicated.
     */
    private fun showHistoryTags(items: List<String>? = null) {
        val keys = items ?: gson()
            .fromJson<List<String>>(AppSettings.searchHistory, ParameterizedTypeImpl(String::class.java))
            ?: listOf()

        mBinding.flexLayout.removeAllViews()

        keys.forEach {
            val textView = TextView(this)
            textView.setBackgroundResource(R.drawable.bg_tag)
            textView.setPadding(10.dpToPxInt(), 5.dpToPxInt(), 10.dpToPxInt(), 5.dpToPxInt())
            textView.maxEms = 10
            textView.ellipsize = TextUtils.TruncateAt.END
            textView.setSingleLine()
            textView.text = it

            // A tag click fills the input and runs the normal search, which also moves that term
            // to the front of history.
            textView.setOnClickListener {
                mBinding.input.setText(textView.text)
                mBinding.searchText.performClick()
            }

            mBinding.flexLayout.addView(
                textView,
                FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).also {
                    it.topMargin = 8.dpToPxInt()
                    it.rightMargin = 9.dpToPxInt()
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)

        setupViews()

        // collectLatest abandons work on an older emission when a newer hot list arrives.
        lifecycleScope.launch {
            Data.searchHotFlow
                .collectLatest {
                    val newList = mutableListOf<Any>()
                    // The hot list gets a single ad slot, placed before its second item. A list
                    // with one item gets no ad.
                    it.forEachIndexed { i, item ->
                        if (i == 1) {
                            newList += "ad"
                        }
                        newList += item
                    }
                    mHotAdapter.replaceItems(newList)
                    mBinding.hotTitle.isVisible = newList.isNotEmpty()
                }
        }

        // The native ad is preloaded only when no VIP data is present.
        if (!Data.hasVipData()) {
            AdHelper.preloadNativeAd(this)
        }
    }

    /**
     * Ads are released before super.onDestroy, and DetailPageEvent is posted as the screen closes.
     */
    override fun onDestroy() {
        // The ads of both the search results and the hot list are destroyed.
        mDramaAdapter.releaseAds()
        mHotAdapter.releaseAds()
        DetailPageEvent.post()
        super.onDestroy()
    }

    companion object Launcher {
        /**
         * Passes the initial keywords under "key", which setupViews puts into the input.
         */
        fun start(context: Context, keywords: String) {
            val intent = Intent(context, SearchActivity::class.java)
            intent.putExtra("key", keywords)
            context.startActivity(intent)
        }
    }
}
