/*
 * Builds the home tab as one grid list that joins four adapters in order: banner, recommend row, a
 * title and ad header, and the drama grid. Data comes from the activity-scoped MainViewModel: each
 * adapter observes its own part of MainUiState, and the drama grid is fed page by page through
 * showPage from loadedPage together with dramaData. Pull-to-refresh reloads page 1 and swaps the
 * recommend set; load-more asks for the next page. Loading starts only after the drama SDK's
 * sticky start event, and the ads held by the header and the grid are released when the view goes.
 */
package com.tools.app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import com.tools.app.DjxInitEvents
import com.tools.app.base.BaseFragment
import com.tools.app.common.observe
import com.tools.app.common.openDrama
import com.tools.app.databinding.FragmentHomeBinding
import com.tools.app.flowbus.observe
import com.tools.app.mvi.MainUiState
import com.tools.app.mvi.MainViewModel
import com.tools.app.ui.adapter.AdAndTitleAdapter
import com.tools.app.ui.adapter.BannerAdapter
import com.tools.app.ui.adapter.DramaAdapter
import com.tools.app.ui.adapter.HomeRecommendAdapter

/** The home tab: the banner with its coin bubbles, the recommend row, then the drama list page by page. */
class HomeFragment : BaseFragment() {

    private val binding by lazy { FragmentHomeBinding.inflate(layoutInflater) }
    /**
     * The view model is kept in the activity's ViewModelStore, so this tab shares one
     * MainViewModel instance with the activity's other fragments.
     */
    private val viewModel: MainViewModel by ViewModelLazy(
        MainViewModel::class, { requireActivity().viewModelStore },
        HomeFragmentActivityViewModelFactory(this), HomeFragmentActivityViewModelExtras(null, this)
    )

    private val bannerAdapter = BannerAdapter()
    // A drama is the recently watched one; null is the change button.
    private val recommendAdapter = HomeRecommendAdapter { drama ->
        if (drama == null) viewModel.changeRecommend() else openDrama(requireContext(), drama)
    }
    private val titleAdapter = AdAndTitleAdapter()
    private val dramaAdapter = DramaAdapter()
    /**
     * Kept as a fragment field, so init runs only for the first start event this fragment handles,
     * while later events still reload page 1.
     */
    private var started = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bannerAdapter.setLifecycleOwner(viewLifecycleOwner)
        // Banner, recommend row and title take the whole width; the dramas go three a row.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Positions 0, 1 and 2 take all three spans; each later position takes one, so
                // positions 3, 4 and 5 share one row.
                override fun getSpanSize(position: Int) = if (position < 3) 3 else 1
            }
        }
        binding.recyclerView.adapter = ConcatAdapter(bannerAdapter, recommendAdapter, titleAdapter, dramaAdapter)
        binding.refreshLayout.setOnRefreshListener {
            // true asks for page 1 again, which showPage then uses to replace the grid; a new
            // recommend set is requested alongside.
            viewModel.loadHomeData(true)
            viewModel.changeRecommend()
        }
        binding.refreshLayout.setOnLoadMoreListener { viewModel.loadHomeData(false) }

        val state = viewModel.state
        state.observe(viewLifecycleOwner, MainUiState::bannerData) { bannerAdapter.setItems(it) }
        state.observe(viewLifecycleOwner, MainUiState::recommendData) { recommendAdapter.setDramas(it) }
        state.observe(viewLifecycleOwner, MainUiState::recentlyData) { recommendAdapter.setRecentDrama(it.firstOrNull()) }
        // showPage gets the page number and that page's list together, so it can tell a replace
        // from an append.
        state.observe(viewLifecycleOwner, MainUiState::loadedPage, MainUiState::dramaData, ::showPage)
        // The feed comes from the drama SDK: it loads once the SDK has started (sticky).
        observe(DjxInitEvents, isSticky = true) {
            if (!started) viewModel.init()
            started = true
            // Each start event, including the sticky replay when the view is made again, reloads
            // page 1.
            viewModel.loadHomeData(true)
        }
    }

    /** Page 1 replaces the list, a later page appends; an empty later page is the end. */
    private fun showPage(page: Int, list: List<Any>) {
        // Page 0 is skipped and leaves the loading view up.
        if (page == 0) return
        binding.loading.isVisible = false
        val refresh = binding.refreshLayout
        when {
            page == 1 -> {
                dramaAdapter.replaceItems(list)
                // The title header switches to its empty mode when page 1 brought no dramas.
                titleAdapter.setEmptyMode(list.isEmpty())
                refresh.finishRefresh()
                // Clears an earlier no-more-data mark, so load-more works again after a refresh.
                refresh.resetNoMoreData()
            }
            // For example, an empty page 3 stops further load-more until the next refresh.
            list.isEmpty() -> refresh.finishLoadMoreWithNoMoreData()
            else -> {
                dramaAdapter.addItems(list)
                refresh.finishLoadMore()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The coin bubbles are refreshed every time the tab resumes, not only when bannerData
        // changes.
        bannerAdapter.refreshBubbles()
    }

    override fun onDestroyView() {
        // The ads go with the view, while the adapters outlive it as fragment fields.
        titleAdapter.releaseAd()
        dramaAdapter.releaseAds()
        super.onDestroyView()
    }
}
