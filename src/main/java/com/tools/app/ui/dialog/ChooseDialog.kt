/*
 * Presents a bottom-sheet episode picker for one drama: radio buttons split the episodes into
 * fixed-size ranges, and a three-column grid shows the chosen range with locked episodes marked.
 * Checking a range hands its start offset and size to the adapter, which turns each grid position
 * into a 1-based episode number and passes it to onSelected when tapped. Picking an episode or
 * pressing close only hides the dialog, and show() rebinds the grid so the dialog can be reused. A
 * drag on the content layout, allowed while the grid sits at its top, dismisses it instead.
 */
package com.tools.app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jzdj.orange.video.R
import com.tools.app.App
import com.tools.app.MainHandler
import com.tools.app.base.BaseDialog
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.common.dpToPxInt
import com.tools.app.common.getScreenWidth
import com.tools.app.common.loadImage
import com.tools.app.databinding.DialogChooseBinding
import com.tools.app.databinding.ItemChooseBinding
import com.tools.app.db.Drama
import com.tools.app.ui.view.TouchMoveLayout

class ChooseDialog(
    private val context: Context,
    private var drama: Drama,
    private val onSelected: (index: Int) -> Unit
) : BaseDialog(context) {

    /**
     * Dramas of 150 or more episodes use ranges of 50, others ranges of 30.
     */
    private val pageSize = if (drama.episodeCount >= 150) 50 else 30
    private var binding = DialogChooseBinding.inflate(LayoutInflater.from(context))
    private val adapter = ChooseItemAdapter()

    init {
        setContentView(binding.root)
        binding.close.setOnClickListener { onHideClick() }
        val layoutManager = GridLayoutManager(context, 3)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        binding.contentLayout.setOnMoveListener(ChooseMoveListener(layoutManager, this))
        binding.titleText.text = drama.title
        binding.totalText.text = context.getString(R.string.drama_count, drama.episodeCount)

        // Ceiling division: 95 episodes with pageSize 30 give 4 pages. They are stored as (0,30),
        // (30,30), (60,30), (90,5) and labelled 1-30, 31-60, 61-90, 91-95.
        val pages = if (drama.episodeCount % pageSize == 0)
            drama.episodeCount / pageSize else drama.episodeCount / pageSize + 1
        binding.radioGroup.removeAllViews()
        val ids = mutableListOf<Int>()
        val data = mutableListOf<Pair<Int, Int>>()
        for (i in 0 until pages) {
            if (i == pages - 1) {
                data.add(i * pageSize to drama.episodeCount - i * pageSize)
            } else {
                data.add(i * pageSize to pageSize)
            }
            binding.radioGroup.addView(RadioButton(context).apply {
                id = View.generateViewId()
                ids.add(id)
                setPadding(dpToPxInt(10), 0, dpToPxInt(10), 0)
                setButtonDrawable(0)
                setTextColor(
                    ContextCompat.getColorStateList(
                        context,
                        R.color.sel_radio_color
                    )
                )
                val start = 1 + i * pageSize
                // The label end is capped at the episode count so a short final range is not shown
                // as full.
                val end = ((i + 1) * pageSize).coerceAtMost(drama.episodeCount)
                text = "${start}-${end}"
            })
        }
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            onRangeCheck(checkedId, ids, data)
        }
        // The listener is attached first, so checking the first button here loads the first range
        // into the grid.
        binding.radioGroup.check(ids[0])

        window?.run {
            setBackgroundDrawable(ColorDrawable())
            setWindowAnimations(R.style.BottomInAndOutStyle)
            val layoutParams = attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = dpToPxInt(500)
            layoutParams.gravity = Gravity.BOTTOM
            attributes = layoutParams
        }
    }

    private fun onRangeCheck(
        id: Int, ids: MutableList<Int>,
        data: MutableList<Pair<Int, Int>>
    ) {
        // Jumps to the top so a new range is not shown part-way scrolled.
        binding.recyclerView.scrollToPosition(0)
        val index = ids.indexOf(id)
        adapter.setOffset(data[index].first)
        adapter.setItemCount(data[index].second)
        adapter.notifyDataSetChanged()
    }

    private fun onHideClick() {
        hide()
    }

    class ChooseMoveListener(
        private val layoutManager: GridLayoutManager,
        private val dialog: Dialog
    ) : TouchMoveLayout.OnMoveListener {
        override fun shouldIntercept(dragDirection: Int): Boolean {
            // Lets the drag through only when the first item is fully visible, that is, when the
            // grid is scrolled to its top.
            return layoutManager.findFirstCompletelyVisibleItemPosition() == 0
        }

        override fun onDismiss() {
            dialog.dismiss()
        }
    }

    inner class ChooseItemAdapter : RecyclerView.Adapter<BaseViewHolderWithBinding<ItemChooseBinding>>() {
        private var offset = 0
        private var itemCount = 0

        override fun onBindViewHolder(
            holder: BaseViewHolderWithBinding<ItemChooseBinding>,
            position: Int
        ) {
            // The offset is 0-based but episodes are 1-based: in range (30,30), position 0 is
            // episode 31. That same number is passed to isUnlocked and to onSelected.
            val itemIndex = position + offset + 1
            holder.binding.run {
                cover.loadImage(drama.cover)
                index.text = MainHandler.appContext().getString(R.string.drama_index, itemIndex)
                lock.visibility = if (drama.isUnlocked(itemIndex)) View.GONE else View.VISIBLE
            }
            holder.itemView.setOnClickListener {
                onSelected.invoke(itemIndex)
                hide()
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseViewHolderWithBinding<ItemChooseBinding> {
            val binding = ItemChooseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // Subtracts 30 dp plus two 10 dp gaps and splits the rest into three columns. A 1080
            // px screen at 3x density gives (1080 - 90 - 60) / 3 = 310 px.
            val width = (getScreenWidth(App.getInstance()) - dpToPxInt(30) - dpToPxInt(10) * 2) / 3
            binding.cover.layoutParams = binding.cover.layoutParams.apply {
                this.width = width
            }
            return BaseViewHolderWithBinding(binding)
        }

        override fun getItemCount() = itemCount
        fun setOffset(offset: Int) {
            this.offset = offset
        }

        fun setItemCount(itemCount: Int) {
            this.itemCount = itemCount
        }
    }

    /**
     * Each show after an earlier hide resets the drag layout and rebinds every item, so lock icons
     * reflect unlocks made in the meantime.
     */
    override fun show() {
        super.show()
        binding.contentLayout.reset()
        adapter.notifyDataSetChanged()
    }

}
