package com.tools.app.ui.view

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/** A list of full-size pages that snaps to one page and tells which page is on show. */
class ViewPagerLayoutManager(context: Context, orientation: Int) : LinearLayoutManager(context, orientation, false) {

    interface OnPageChangeListener {
        /** The first page shows. */
        fun onPageSelected(position: Int)

        /** A page left the screen. */
        fun onPageRelease(isNext: Boolean, position: Int)

        /** Another page shows (after a swipe or a jump). */
        fun onPageChanged(position: Int, isNext: Boolean, autoPlay: Boolean)
    }

    private val snapHelper = PagerSnapHelper()
    private var listener: OnPageChangeListener? = null
    /**
     * NO_POSITION until the first report, which then goes to onPageSelected instead of
     * onPageChanged.
     */
    private var current = RecyclerView.NO_POSITION
    private var recyclerView: RecyclerView? = null

    fun setOnViewPagerListener(listener: OnPageChangeListener) {
        this.listener = listener
    }

    private val childListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(child: View) {}

        override fun onChildViewDetachedFromWindow(child: View) {
            val position = getPosition(child)
            // isNext is true when the page that left comes after the one on show.
            listener?.onPageRelease(position > current, position)
        }
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        recyclerView = view
        // The snap helper makes a fling stop on exactly one page.
        snapHelper.attachToRecyclerView(view)
        view.addOnChildAttachStateChangeListener(childListener)
    }

    // Each attach adds the listener, so each detach takes it away again.
    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        view.removeOnChildAttachStateChangeListener(childListener)
        super.onDetachedFromWindow(view, recycler)
    }

    // Told after the layout pass, so the listener may change views (or open a sheet) at once.
    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        // Posted, so the listener runs outside the layout pass.
        recyclerView?.post { report() }
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        // A settled scroll may have changed the page on show.
        if (state == RecyclerView.SCROLL_STATE_IDLE) report()
    }

    /** Tells the listener when the page on show is another than the last one told. */
    private fun report() {
        // With no snapped view (for example an empty list) nothing is told.
        val page = snapHelper.findSnapView(this)?.let { getPosition(it) } ?: return
        // Each change of page is told once, however many layouts or idles follow.
        if (page == current || page == RecyclerView.NO_POSITION) return
        val last = current
        current = page
        if (last == RecyclerView.NO_POSITION) listener?.onPageSelected(page)
        else listener?.onPageChanged(page, page > last, false)
    }
}
