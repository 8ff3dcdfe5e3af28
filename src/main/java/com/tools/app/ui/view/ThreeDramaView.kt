/*
 * Shows a titled row of up to three drama cards, taken from the start of a list. The init block
 * inflates layout_three into this view and binds it. setData fills the cards through render. The
 * click handlers are kept in fields that the card listeners read at click time, so they work
 * whether they are set before or after setData.
 */
package com.tools.app.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.jzdj.orange.video.R
import com.tools.app.MainHandler
import com.tools.app.common.loadImage
import com.tools.app.common.openDrama
import com.tools.app.databinding.ItemDrama3Binding
import com.tools.app.databinding.LayoutThreeBinding
import com.tools.app.db.Drama

class ThreeDramaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: LayoutThreeBinding

    private var onItemClick: ((Drama) -> Unit)? = null
    private var onItemLongClick: ((Drama) -> Unit)? = null

    init {
        inflate(context, R.layout.layout_three, this)
        this.binding = LayoutThreeBinding.bind(this)
    }

    private fun render(binding: ItemDrama3Binding, drama: Drama) {
        binding.root.visibility = VISIBLE
        binding.title.text = drama.title
        // The count text is formatted with the application context instead of this view's context.
        binding.desc.text = MainHandler.appContext().getString(R.string.drama_count, drama.count)
        binding.status.text = drama.status
        binding.cover.loadImage(drama.cover)
        // The listener is replaced on each render, so a reused card hands on the drama it last
        // showed: to the registered handler, else it opens the drama.
        binding.root.setOnClickListener {
            onItemClick?.invoke(drama) ?: openDrama(it.context, drama)
        }
        // Returns true, consuming the long press, only when a handler is registered.
        binding.root.setOnLongClickListener { onItemLongClick?.invoke(drama) != null }
    }

    /**
     * A size of 0 uses GONE, which collapses all the cards. Sizes 1 and 2 use INVISIBLE, so the
     * empty slots keep their space and the cards stay aligned. Beyond three, only the first three
     * drama are shown.
     */
    fun setData(list: List<Drama>) {
        when (list.size) {
            0 -> {
                binding.item1.root.visibility = GONE
                binding.item2.root.visibility = GONE
                binding.item3.root.visibility = GONE
            }

            1 -> {
                // render sets the card VISIBLE again, which undoes an earlier GONE from an empty
                // list.
                render(binding.item1, list[0])
                binding.item2.root.visibility = INVISIBLE
                binding.item3.root.visibility = INVISIBLE
            }

            2 -> {
                render(binding.item1, list[0])
                render(binding.item2, list[1])
                binding.item3.root.visibility = INVISIBLE
            }

            else -> {
                render(binding.item1, list[0])
                render(binding.item2, list[1])
                render(binding.item3, list[2])
            }
        }
    }

    fun setGroupName(name: String) {
        binding.group.text = name
    }

    fun setOnAllClick(call: () -> Unit) {
        // Each call replaces the previous "all" listener.
        binding.all.setOnClickListener { call() }
    }


    fun setOnItemClick(call: (Drama) -> Unit) {
        onItemClick = call
    }

    fun setOnItemLongClick(call: (Drama) -> Unit) {
        onItemLongClick = call
    }
}
