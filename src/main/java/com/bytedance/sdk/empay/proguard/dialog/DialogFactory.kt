/*
 * Collects a dialog's settings in a Builder, which only stores values; create then wraps that
 * builder in a DialogRef. The left, right and single buttons are three separate holders, and
 * setting one leaves the others unchanged.
 */
package com.bytedance.sdk.empay.proguard.dialog

import android.app.Activity
import android.view.View

/**
 * Builds the cashier's dialogs: a title, a text, and either one button or a left and a right one.
 */
object DialogFactory {
    @JvmStatic
    fun newBuilder(activity: Activity): Builder = Builder(activity)

    @JvmStatic
    fun create(builder: Builder): DialogRef = DialogRef(builder)

    /**
     * Each setter writes one field and returns this builder, so calls chain and a later call
     * overwrites an earlier one.
     */
    class Builder(val activity: Activity) {
        var title: String? = null
        var titleBold = false
        var titleColor = 0
        var content: String? = null
        // Each button starts with null text, no listener, color 0 and normal weight.
        var leftButton = Button()
        var rightButton = Button()
        // The single button is a separate holder from left and right, so its setters never touch
        // them.
        var singleButton = Button()
        // 0 means the dialog keeps its own size.
        var width = 0
        var height = 0
        // Stays 0 until setThemeResId runs; CommonDialog sets it as soon as it builds.
        var themeResId = 0

        // A plain holder of one button's text, listener, color and weight.
        class Button {
            var text: String? = null
            var listener: View.OnClickListener? = null
            var color = 0
            var bold = false
        }

        fun setTitle(title: String?) = apply { this.title = title }
        fun setTitleBold(bold: Boolean) = apply { titleBold = bold }
        fun setTitleColor(color: Int) = apply { titleColor = color }
        fun setContent(content: String?) = apply { this.content = content }
        fun setLeftButtonText(text: String?) = apply { leftButton.text = text }
        fun setLeftButtonListener(listener: View.OnClickListener?) = apply { leftButton.listener = listener }
        fun setLeftButtonColor(color: Int) = apply { leftButton.color = color }
        fun setLeftButtonBold(bold: Boolean) = apply { leftButton.bold = bold }
        fun setRightButtonText(text: String?) = apply { rightButton.text = text }
        fun setRightButtonListener(listener: View.OnClickListener?) = apply { rightButton.listener = listener }
        fun setRightButtonColor(color: Int) = apply { rightButton.color = color }
        fun setRightButtonBold(bold: Boolean) = apply { rightButton.bold = bold }
        fun setSingleButtonText(text: String?) = apply { singleButton.text = text }
        fun setSingleButtonListener(listener: View.OnClickListener?) = apply { singleButton.listener = listener }
        fun setSingleButtonColor(color: Int) = apply { singleButton.color = color }
        fun setSingleButtonBold(bold: Boolean) = apply { singleButton.bold = bold }

        /**
         * In dp; 0 keeps the dialog's own size.
         */
        fun setWidth(width: Int) = apply { this.width = width }
        // Stores the value as given, with no conversion, like setWidth.
        fun setHeight(height: Int) = apply { this.height = height }
        fun setThemeResId(themeResId: Int) = apply { this.themeResId = themeResId }
    }
}
