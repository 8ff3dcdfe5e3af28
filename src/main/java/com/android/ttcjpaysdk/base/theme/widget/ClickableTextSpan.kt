package com.android.ttcjpaysdk.base.theme.widget

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * A tappable piece of text, shown without the link underline.
 */
abstract class ClickableTextSpan : ClickableSpan() {
    abstract fun onSpanClick(view: View)

    override fun onClick(widget: View) {
        onSpanClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        // super applies the link color and the underline; the underline is cleared afterwards and
        // the color kept.
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
