/*
 * Shows two drama groups, followed and recently watched, from the activity-scoped MainViewModel,
 * whose state is shared with the activity's other tabs. Each group's "all" action opens
 * FeedActivity with the matching list type.
 */
package com.tools.app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.jzdj.orange.video.R
import com.tools.app.base.BaseFragment
import com.tools.app.common.observe
import com.tools.app.databinding.FragmentFavorBinding
import com.tools.app.mvi.MainUiState
import com.tools.app.mvi.MainViewModel

/** The favourites tab: the followed dramas and the ones watched lately, as the main screen's state holds them. */
class FavorFragment : BaseFragment() {

    private val binding by lazy { FragmentFavorBinding.inflate(layoutInflater) }
    /**
     * activityViewModels gives the same MainViewModel instance that the hosting activity and its
     * other fragments get.
     */
    private val viewModel: MainViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.follow.setGroupName(getString(R.string.my_follow))
        binding.history.setGroupName(getString(R.string.my_history))
        binding.follow.setOnAllClick { FeedActivity.start(requireContext(), FeedActivity.TYPE_FOLLOW) }
        binding.history.setOnAllClick { FeedActivity.start(requireContext(), FeedActivity.TYPE_HISTORY) }
        // init runs before observing, on every creation of this tab's view.
        viewModel.init()
        // The block gets both lists together and runs again when either changes; an empty group is
        // hidden, and the empty view shows only when both lists are empty.
        viewModel.state.observe(viewLifecycleOwner, MainUiState::followData, MainUiState::recentlyData) { follow, history ->
            binding.follow.isVisible = follow.isNotEmpty()
            binding.follow.setData(follow)
            binding.history.isVisible = history.isNotEmpty()
            binding.history.setData(history)
            binding.empty.isVisible = follow.isEmpty() && history.isEmpty()
        }
    }
}
