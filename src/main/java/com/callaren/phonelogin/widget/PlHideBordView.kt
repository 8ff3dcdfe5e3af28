/*
 * Watches each touch before its children do and, on a press outside the focused text field, hides
 * the soft keyboard.
 */
package com.callaren.phonelogin.widget

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.EditText
import android.widget.FrameLayout
import onekey.login.KeyboardHelper

/**
 * 点击输入框以外的区域时收起软键盘。
 */
class PlHideBordView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val activity = context as? Activity
        val focused = activity?.currentFocus
        // Only the first press of a gesture is checked, and only when the view's context is an
        // Activity whose focus is an EditText.
        if (ev.action == MotionEvent.ACTION_DOWN && focused is EditText) {
            val rect = Rect()
            focused.getGlobalVisibleRect(rect)
            // The raw screen coordinates match the field's global visible rectangle, which is also
            // in screen coordinates.
            if (!rect.contains(ev.rawX.toInt(), ev.rawY.toInt())) KeyboardHelper.hideKeyboard(activity)
        }
        return super.onInterceptTouchEvent(ev)
    }
}
