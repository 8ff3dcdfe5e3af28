/*
 * Shows drama categories as stacked ThreeDramaView rows, with a shared native ad container
 * inserted as the second child. Loading starts only when DjxInitEvents fires: the observer calls
 * loadData, which fetches categories from the activity-scoped MainViewModel and hands them to
 * renderCategories, which rebuilds the layout. An empty result shows a retry view that re-runs the
 * SDK init through App instead of calling loadData directly. onResume refreshes the ad only while
 * the container is on screen.
 */
package com.tools.app.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.tools.app.App
import com.tools.app.DjxInitEvents
import com.tools.app.base.BaseFragment
import com.tools.app.common.AdHelper
import com.tools.app.common.clipToRoundedOutline
import com.tools.app.common.openDrama
import com.tools.app.databinding.FragmentCateBinding
import com.tools.app.flowbus.observe
import com.tools.app.mvi.Category
import com.tools.app.mvi.Data
import com.tools.app.mvi.MainViewModel
import com.tools.app.ui.view.ThreeDramaView
import kotlinx.coroutines.launch

class CategoryFragment : BaseFragment() {

    private val binding by lazy { FragmentCateBinding.inflate(layoutInflater) }
    private val viewModel: MainViewModel by activityViewModels()

    /**
     * Created once and reused across every render; it needs the fragment attached to an activity
     * the first time it is accessed.
     */
    private val adContainer by lazy {
        FrameLayout(activity).apply {
            clipToRoundedOutline(this, 10f)
            setBackgroundColor(Color.WHITE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The container is detached before the first render and after an empty result, so no ad is
        // requested in those cases.
        if (adContainer.isAttachedToWindow) {
            AdHelper.loadAndShowNative(adContainer)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sticky, so an init event emitted before this subscription still triggers a load; every
        // later emission reloads too.
        observe(DjxInitEvents, isSticky = true) {
            loadData()
        }
    }

    private fun loadData() {
        lifecycleScope.launch {
            val result = viewModel.loadCategories()
            renderCategories(result)
        }
    }

    private fun renderCategories(categories: List<Category>) {
        // Clearing first drops old rows and detaches adContainer, so it can be added again without
        // a duplicate parent.
        binding.content.removeAllViews()
        categories.forEach {
            binding.content.addView(ThreeDramaView(requireContext()).apply {
                setGroupName(it.name)
                setData(it.data)
                // Too few items in the group: fetch the first page and show up to three
                if (it.data.size < 3) {
                    lifecycleScope.launch {
                        val result = Data.requestDramaByCategory(it.name, 1)
                        setData(result.take(3))
                    }
                }
                setOnItemClick { item ->
                    openDrama(requireContext(), item)
                }
                setOnAllClick {
                    FeedActivity.start(requireContext(), it)
                }

            })
        }

        if (categories.isNotEmpty()) {
            binding.empty.isVisible = false
            // Index 1 places the ad after the first category row; with a single category, this is
            // the end of the list.
            binding.content.addView(adContainer, 1, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            AdHelper.loadAndShowNative(adContainer)
        } else {
            binding.empty.isVisible = true
            binding.empty.setOnRetryListener {
                binding.empty.isVisible = false
                App.instance.initDjxSdk()
            }
        }

    }

}
