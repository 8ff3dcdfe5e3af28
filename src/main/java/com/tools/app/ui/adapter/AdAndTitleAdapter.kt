/*
 * Shows a single header row that holds either a feed title or an empty-state view, above a native
 * ad slot. Binding the row records its ad container, which reloadAd and releaseAd then act on.
 * setEmptyMode switches the row, rebinds it and reloads the ad.
 */
package com.tools.app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.common.AdHelper
import com.tools.app.common.clipToRoundedOutline
import com.tools.app.databinding.ItemAdTitleBinding

class AdAndTitleAdapter : RecyclerView.Adapter<BaseViewHolderWithBinding<ItemAdTitleBinding>>() {

    private var emptyMode: Boolean = false
    /**
     * Container from the most recent bind; it stays null until onBindViewHolder first runs, so
     * reloadAd and releaseAd do nothing before then.
     */
    private var adView: FrameLayout? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolderWithBinding<ItemAdTitleBinding> {
        val binding = ItemAdTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewHolderWithBinding(binding) {
            // Lifts the wrapper's height limit so a loaded native ad is not clipped by it.
            it.adWrapper.maxHeight = Int.MAX_VALUE
            it.adView.clipToRoundedOutline(10f)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolderWithBinding<ItemAdTitleBinding>, position: Int) {
        adView = holder.binding.adView
        holder.binding.run {
            if (emptyMode) {
                feedTitle.isGone = true
                empty.isVisible = true
            } else {
                feedTitle.isVisible = true
                empty.isGone = true
            }
        }
    }

    override fun getItemCount(): Int {
        return 1
    }

    fun reloadAd() {
        adView?.let { AdHelper.loadAndShowNative(it) }
    }

    fun releaseAd() {
        adView?.let { AdHelper.destroyNativeAd(it) }
    }

    fun setEmptyMode(isEmpty: Boolean) {
        emptyMode = isEmpty
        notifyDataSetChanged()
        // The reload is requested straight after notifying, so it uses the container recorded by
        // the last completed bind.
        reloadAd()
    }
}
