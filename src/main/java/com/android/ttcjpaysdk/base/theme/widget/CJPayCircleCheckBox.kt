package com.android.ttcjpaysdk.base.theme.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout

/**
 * A round check box. Taps go to this view's click listener, not to the box inside, so the owner
 * decides when it toggles.
 */
class CJPayCircleCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * The inner box is neither clickable nor focusable, so taps reach this view's listener and the
     * box changes only through setChecked.
     */
    private val checkBox = CheckBox(context).apply {
        isClickable = false
        isFocusable = false
    }
    private var withCircleWhenUnchecked = false

    init {
        addView(checkBox, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * The box has a single style, so the flag is ignored.
     */
    @Suppress("UNUSED_PARAMETER")
    fun setIESNewStyle(newStyle: Boolean) {
    }

    /**
     * Without the circle an unchecked box shows nothing.
     */
    fun setWithCircleWhenUnchecked(withCircle: Boolean) {
        withCircleWhenUnchecked = withCircle
        updateCircle()
    }

    fun setChecked(checked: Boolean) {
        checkBox.isChecked = checked
        updateCircle()
    }

    fun toggle() {
        setChecked(!checkBox.isChecked)
    }

    fun getCheckBox(): CompoundButton = checkBox

    /**
     * A signed method stays checked and can't be changed.
     */
    fun markAsSigned() {
        setChecked(true)
        isEnabled = false
    }

    /**
     * Mirrored to the inner box so it is drawn as disabled too.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        checkBox.isEnabled = enabled
    }

    private fun updateCircle() {
        // An unchecked box without the circle is fully transparent but still takes its space.
        checkBox.alpha = if (checkBox.isChecked || withCircleWhenUnchecked) 1f else 0f
    }
}
