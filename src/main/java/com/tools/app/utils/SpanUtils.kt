package com.tools.app.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

/**
 * Builds styled text piece by piece: each style call applies to the piece appended last. Built
 * [with] a TextView, click spans in it respond to taps.
 */
class SpanUtils {

    private val builder = SpannableStringBuilder()
    private var start = 0
    private var textView: TextView? = null

    fun append(text: CharSequence): SpanUtils {
        // start marks where the newest piece begins, so each style call covers that piece only.
        start = builder.length
        builder.append(text)
        return this
    }

    /** One space character set at a text size of [size] px (as wide as that font's space, not [size] px). */
    fun appendSpace(size: Int): SpanUtils {
        append(" ")
        // Exclusive bounds, so text appended later does not take on this size.
        builder.setSpan(AbsoluteSizeSpan(size), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun setForegroundColor(color: Int): SpanUtils {
        builder.setSpan(ForegroundColorSpan(color), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun setFontSize(size: Int, isSp: Boolean): SpanUtils {
        builder.setSpan(AbsoluteSizeSpan(size, isSp), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    /** The last piece in [color], underlined or not, runs [listener] on a tap. */
    fun setClickSpan(color: Int, underline: Boolean, listener: View.OnClickListener): SpanUtils {
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = listener.onClick(widget)

            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = underline
            }
        }, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Click spans get taps only with LinkMovementMethod; it is set only when built with a
        // TextView.
        textView?.movementMethod = LinkMovementMethod.getInstance()
        return this
    }

    /**
     * Returns the builder itself, not a copy, so later calls on this SpanUtils still change it.
     */
    fun create(): SpannableStringBuilder = builder

    companion object {
        fun with(textView: TextView): SpanUtils = SpanUtils().also { it.textView = textView }
    }
}
