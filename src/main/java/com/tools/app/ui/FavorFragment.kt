package com.tools.app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.jzdj.orange.video.R
import com.tools.app.base.BaseFragment
import com.tools.app.databinding.FragmentFavorBinding
import com.tools.app.db.AppDatabase
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/** The favourites tab: the followed dramas and the ones watched lately. */
class FavorFragment : BaseFragment() {

    private val binding by lazy { FragmentFavorBinding.inflate(layoutInflater) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.follow.setGroupName(getString(R.string.my_follow))
        binding.history.setGroupName(getString(R.string.my_history))
        val dao = AppDatabase.getInstance().dramaDao()
        viewLifecycleOwner.lifecycleScope.launch {
            dao.getFollowDramas().combine(dao.getRecentlyDramas()) { follow, history -> follow to history }
                .collect { (follow, history) ->
                    binding.follow.isVisible = follow.isNotEmpty()
                    binding.follow.setData(follow)
                    binding.history.isVisible = history.isNotEmpty()
                    binding.history.setData(history)
                    binding.empty.isVisible = follow.isEmpty() && history.isEmpty()
                }
        }
    }
}
