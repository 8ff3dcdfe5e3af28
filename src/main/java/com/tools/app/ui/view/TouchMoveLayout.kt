package com.tools.app.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

/** A sheet's content that follows a downward drag and asks to be dismissed past a quarter of its height. */
class TouchMoveLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface OnMoveListener {
        /** Whether the layout takes the drag in [dragDirection] (DRAG_DOWN) over from its content. */
        fun shouldIntercept(dragDirection: Int): Boolean
        fun onDismiss()
    }

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var listener: OnMoveListener? = null
    private var downY = 0f

    fun setOnMoveListener(listener: OnMoveListener) {
        this.listener = listener
    }

    /** Back in place. */
    fun reset() {
        translationY = 0f
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            // rawY is in screen coordinates, so it stays right while translationY moves this view.
            MotionEvent.ACTION_DOWN -> downY = ev.rawY
            MotionEvent.ACTION_MOVE ->
                return ev.rawY - downY > touchSlop && listener?.shouldIntercept(DRAG_DOWN) == true
        }
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            // Clamped at 0: the sheet never rises above its place.
            MotionEvent.ACTION_MOVE -> translationY = (event.rawY - downY).coerceAtLeast(0f)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                if (translationY > height / 4f) listener?.onDismiss() else animate().translationY(0f).start()
        }
        // Returns true to keep receiving the rest of the gesture.
        return true
    }

    companion object {
        const val DRAG_DOWN = 1
    }
}
