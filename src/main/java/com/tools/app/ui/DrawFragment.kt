/*
 * Puts the drama SDK's feed into a child container once the SDK reports it has started, and gives
 * the SDK a builder for the overlay on each feed page. The start event is observed sticky, so a
 * view made after the SDK started still gets the feed at once. The overlay reads and writes the
 * same Room drama row that the follow and history lists use, keyed by the drama id, so following
 * here shows in the favourites.
 */
package com.tools.app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.model.DJXDrama
import com.jzdj.orange.video.R
import com.tools.app.App
import com.tools.app.DjxInitEvents
import com.tools.app.base.BaseFragment
import com.tools.app.common.openDrama
import com.tools.app.databinding.DrawExtraLayoutBinding
import com.tools.app.databinding.FragmentDrawBinding
import com.tools.app.db.AppDatabase
import com.tools.app.db.DramaConverter
import com.tools.app.flowbus.observe

/** The drama feed tab: the drama SDK's feed, each page with its title, follow and all-episodes. */
class DrawFragment : BaseFragment() {

    /**
     * The binding is made on first use, and that one instance serves every onCreateView call.
     */
    private val binding by lazy { FragmentDrawBinding.inflate(layoutInflater) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Until the SDK has started the empty view shows; retry starts it again.
        binding.empty.setOnRetryListener { App.instance.initDjxSdk() }
        // Sticky: the last start event is replayed, so showFeed runs even if the SDK started
        // before this view existed; a later event, after a retry, calls it again.
        observe(DjxInitEvents, isSticky = true) { showFeed() }
    }

    private fun showFeed() {
        binding.empty.isVisible = false
        val id = binding.fragmentContainer.id
        // A feed already in the container, from a repeated start event or a restored child, is
        // kept rather than joined by a second one.
        if (childFragmentManager.findFragmentById(id) != null) return
        // The SDK calls extraView for each feed item; commitNowAllowingStateLoss adds the feed at
        // once and does not throw if state was already saved.
        childFragmentManager.beginTransaction().add(id, DJXSdk.createDrawFragment(::extraView))
            .commitNowAllowingStateLoss()
    }

    private fun extraView(parent: ViewGroup, item: DJXDrama): View {
        val drama = DramaConverter.fromDjx(item)
        val extra = DrawExtraLayoutBinding.inflate(layoutInflater, parent, false)
        extra.title.text = drama.title
        extra.all.text = getString(R.string.drama_count, drama.count)
        extra.all.setOnClickListener { openDrama(it.context, drama) }
        val dao = AppDatabase.get().dramaDao()
        // No stored row, or a row whose followTime is 0, shows as not followed.
        showFollow(extra.follow, dao.findById(drama.id)?.followTime ?: 0)
        // Follow keeps the drama (with what is stored of it) in the favourites; a second click unfollows.
        extra.follow.setOnClickListener {
            // The row is read again at click time rather than when the overlay was built, so a
            // change made since then is kept; only an unknown drama falls back to the converted
            // one.
            val stored = dao.findById(drama.id) ?: drama
            // A followTime of 0 becomes the current time in milliseconds; any positive value
            // becomes 0.
            stored.followTime = if (stored.followTime > 0) 0 else System.currentTimeMillis()
            dao.insert(stored)
            showFollow(extra.follow, stored.followTime)
        }
        return extra.root
    }

    private fun showFollow(view: TextView, followTime: Long) {
        view.setText(if (followTime > 0) R.string.followed else R.string.follow)
    }
}
