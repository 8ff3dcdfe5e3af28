/*
 * Rotates a single line of text with a Runnable that advances the index and posts itself again.
 * The chain is queued only while the view is attached and holds at least two texts, and a pending
 * run is removed on detach or on new data, so only one chain runs.
 */
package com.tools.app.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** One line of text that turns to the next of its texts every few seconds while on screen. */
class TextBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var texts: List<String> = emptyList()
    private var index = 0

    private val next = object : Runnable {
        override fun run() {
            // An emptied list ends the chain without posting again.
            if (texts.isEmpty()) return
            // With three texts the index goes 0, 1, 2, then back to 0.
            index = (index + 1) % texts.size
            text = texts[index]
            postDelayed(this, INTERVAL_MS)
        }
    }

    fun setDatas(list: List<String>) {
        removeCallbacks(next)
        texts = list
        index = 0
        text = list.firstOrNull().orEmpty()
        // A single text never rotates; if the view is not attached yet, onAttachedToWindow starts
        // the chain.
        if (list.size > 1 && isAttachedToWindow) postDelayed(next, INTERVAL_MS)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (texts.size > 1) postDelayed(next, INTERVAL_MS)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(next)
        super.onDetachedFromWindow()
    }

    private companion object {
        const val INTERVAL_MS = 3000L
    }
}
