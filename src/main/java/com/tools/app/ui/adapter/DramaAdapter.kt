/*
 * Drives a list that mixes dramas with native ad slots and offers an optional multi-select mode.
 * The items list holds both Drama objects and String markers: getItemViewType maps each String to
 * the ad type, and both view-holder creation and binding branch on that type. A tap either toggles
 * selection or opens the drama, and a long press goes to the external listener. Every bound ad
 * container is remembered so that releaseAds can destroy them all together.
 */
package com.tools.app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.jzdj.orange.video.R
import com.tools.app.App
import com.tools.app.common.AdHelper
import com.tools.app.common.clipToRoundedOutline
import com.tools.app.common.loadImage
import com.tools.app.common.openDrama
import com.tools.app.databinding.ItemDramaAdBinding
import com.tools.app.databinding.ItemDramaBinding
import com.tools.app.db.Drama

class DramaAdapter : RecyclerView.Adapter<DramaAdapter.Holder>() {

    /**
     * View type for String items; any other item uses type 0.
     */
    private val adViewType = 1

    private val items = mutableListOf<Any>()
    /**
     * Every ad root that has been bound; because it is a set, a recycled view that is bound again
     * is stored only once.
     */
    private val adViews = mutableSetOf<View>()

    private var longClickListener: ((Drama) -> Unit)? = null

    private var selectionMode = false
    /**
     * Selection is keyed by the drama id, not by position, so it survives scrolling and rebinding.
     */
    private val selectedIds = mutableSetOf<Long>()

    private fun onItemClick(item: Drama, holder: Holder, view: View) {
        if (selectionMode) {
            // Toggles the id and updates only this row's checkbox directly, without notifying the
            // adapter.
            if (selectedIds.contains(item.id)) {
                selectedIds.remove(item.id)
                (holder.binding as ItemDramaBinding).checkbox.isChecked = false
            } else {
                selectedIds.add(item.id)
                (holder.binding as ItemDramaBinding).checkbox.isChecked = true
            }
        } else {
            val context = (holder.binding as ItemDramaBinding).root.context
            openDrama(context, item)
        }
    }

    private fun onItemLongClick(item: Drama, view: View): Boolean {
        longClickListener?.invoke(item)
        // Returning true consumes the long press, so no click follows it.
        return true
    }

    fun addItems(list: List<Any>) {
        val size = items.size
        items.addAll(list)
        // Only the appended range is reported; with 10 existing items and a list of 4, positions
        // 10 to 13 are reported as inserted.
        notifyItemRangeInserted(size, list.size)
    }

    fun replaceItems(list: List<Any>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun releaseAds() {
        adViews.forEach {
            AdHelper.destroyNativeAd(it)
        }
        adViews.clear()
    }

    override fun getItemViewType(position: Int): Int {
        // Any String entry marks an ad slot, and its text is never read.
        return when (items[position]) {
            is String -> adViewType
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        if (holder is DramaHolder) {
            // Assumes every item that is not a String is a Drama.
            val drama = items[position] as Drama
            (holder.binding as ItemDramaBinding).run {
                // 加载封面图
                cover.loadImage(drama.coverUrl)
                title.text = drama.title
                desc.text = desc.context.getString(R.string.drama_count, drama.totalEpisodes)
                status.text = drama.status
                // The checkbox is refreshed from selectedIds on each bind, so a recycled row shows
                // this drama's state.
                checkbox.isVisible = selectionMode
                if (selectionMode) {
                    checkbox.isChecked = selectedIds.contains(drama.id)
                }
            }
            holder.itemView.setOnClickListener { onItemClick(drama, holder, it) }
            holder.itemView.setOnLongClickListener { onItemLongClick(drama, it) }
        } else {
            adViews.add(holder.binding.root)
            // The ad request is wrapped in runIfIntervalPassed keyed on this ad root, so AdHelper
            // decides whether it runs on a given bind.
            AdHelper.runIfIntervalPassed(holder.binding.root) {
                AdHelper.showNativeAd(
                    (holder.binding as ItemDramaAdBinding).ad,
                    App.instance.getString(R.string.native_vertical_sid)
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        if (viewType == adViewType) {
            val binding = ItemDramaAdBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.ad.clipToRoundedOutline(6f)
            return AdHolder(binding)
        } else {
            return DramaHolder(ItemDramaBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun getItemCount(): Int = items.size

    open class Holder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
    inner class DramaHolder(binding: ItemDramaBinding) : Holder(binding)
    inner class AdHolder(binding: ItemDramaAdBinding) : Holder(binding)

    /** Turns selection mode on or off; leaving it clears the selection. */
    fun setSelectionMode(enabled: Boolean) {
        selectionMode = enabled
        if (!enabled) selectedIds.clear()
        notifyDataSetChanged()
    }

    fun selectAll() {
        // Adds the ids of every loaded Drama; the type filter skips ad markers.
        items.filterIsInstance<Drama>().forEach { selectedIds.add(it.id) }
        notifyDataSetChanged()
    }

    /**
     * Keeps list order and returns only selected dramas still present in items.
     */
    fun getSelectedDramas(): List<Drama> = items.filterIsInstance<Drama>().filter { selectedIds.contains(it.id) }

    fun setLongClickListener(listener: (Drama) -> Unit) {
        this.longClickListener = listener
    }
}
