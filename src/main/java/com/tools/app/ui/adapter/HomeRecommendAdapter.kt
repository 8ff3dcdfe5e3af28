/*
 * Renders one home-screen card that holds exactly three dramas plus an optional recent-drama
 * section. setDramas and setRecentDrama store state and rebind the single row, which stays hidden
 * unless exactly three dramas are stored. Tapping a drama opens it directly. The change button and
 * the recent section instead report to the onClick callback, which receives null for the change
 * button and the drama for the recent section.
 */
package com.tools.app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.jzdj.orange.video.R
import com.tools.app.MainHandler
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.common.loadImage
import com.tools.app.common.openDrama
import com.tools.app.common.setClickListeners
import com.tools.app.common.setItemVisible
import com.tools.app.databinding.ItemDrama3Binding
import com.tools.app.databinding.ItemRecommendBinding
import com.tools.app.db.Drama

class HomeRecommendAdapter(
    private val onClick: (Drama?) -> Unit
) : RecyclerView.Adapter<BaseViewHolderWithBinding<ItemRecommendBinding>>() {

    private val dramas = mutableListOf<Drama>()
    private var recentDrama: Drama? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolderWithBinding<ItemRecommendBinding> {
        return BaseViewHolderWithBinding(ItemRecommendBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolderWithBinding<ItemRecommendBinding>, position: Int) {
        // Any other count, such as two or four dramas, hides the row, and binding stops before the
        // list is indexed.
        holder.setItemVisible(dramas.size == 3)
        if (dramas.size != 3) return
        holder.binding.run {
            bindDrama(item1, dramas[0])
            bindDrama(item2, dramas[1])
            bindDrama(item3, dramas[2])
            change.setOnClickListener { onGroupClick(this, it) }
            // The recent section shows only when a recent drama is set, and its click listeners
            // are attached again on every bind.
            recentlyGroup.isVisible = recentDrama != null
            recentDrama?.let { drama ->
                recentlyTitle.text = drama.title
                // Builds "<episode count text> | <status>".
                recentlyDesc.text = MainHandler.appContext().getString(R.string.drama_count, drama.totalEpisodes) + " | ${drama.status}"
                // The progress passes through toInt before formatting, which drops any fractional
                // part of a floating value, so 3.9 becomes 3.
                recentlyProgress.text = MainHandler.appContext().getString(R.string.recently_index, drama.playProgress.toInt())
                setClickListeners(recentlyTitle, recentlyProgress, recentlyDesc) {
                    onClick(drama)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return 1
    }

    fun setDramas(list: List<Drama>?) {
        dramas.clear()
        // A null list empties the card, which then hides itself when rebound.
        dramas.addAll(list ?: listOf())
        notifyDataSetChanged()
    }

    fun setRecentDrama(drama: Drama?) {
        recentDrama = drama
        notifyDataSetChanged()
    }

    private fun bindDrama(binding: ItemDrama3Binding, drama: Drama) {
        binding.run {
            title.text = drama.title
            desc.text = MainHandler.appContext().getString(R.string.drama_count, drama.totalEpisodes)
            status.text = drama.status
            cover.loadImage(drama.coverUrl)
            root.setOnClickListener { onDramaClick(this, drama, it) }
        }
    }

    private fun onDramaClick(binding: ItemDrama3Binding, drama: Drama, view: View) {
        openDrama(binding.root.context, drama)
    }

    private fun onGroupClick(binding: ItemRecommendBinding, view: View) {
        onClick(null)
        // Spins the change icon one full turn over 500 ms, after the callback has been notified.
        binding.changeIcon.animate().rotationBy(360f).setDuration(500).start()
    }

}
