package com.tools.app.base

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A list row holding its view binding; onCreate sets the row up once. */
open class BaseViewHolderWithBinding<VB : ViewBinding>(
    val binding: VB,
    onCreate: ((VB) -> Unit)? = null
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Runs once per holder, when it is created and before any bind, so per-row data does not
     * belong here.
     */
    init {
        onCreate?.invoke(binding)
    }
}
