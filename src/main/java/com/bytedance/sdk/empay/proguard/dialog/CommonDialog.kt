/*
 * Wraps DialogFactory's builder for a two-button dialog. Cancel setters map onto the left button,
 * keep setters onto the right, and build passes the builder to DialogFactory.create.
 */
package com.bytedance.sdk.empay.proguard.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View

/**
 * The two-button dialog: cancel on the left, keep on the right.
 */
class CommonDialog {
    /**
     * The theme is applied when the builder is made. Every setter returns this builder, so calls
     * chain.
     */
    class Builder(private val activity: Activity, private val themeResId: Int) {
        private val builder = DialogFactory.newBuilder(activity).setThemeResId(themeResId)

        /**
         * The title is always bold; there is no way to turn that off here.
         */
        fun setTitle(title: String?) = apply { builder.setTitle(title).setTitleBold(true) }
        fun setCancelText(text: String?) = apply { builder.setLeftButtonText(text) }
        fun setCancelBold(bold: Boolean) = apply { builder.setLeftButtonBold(bold) }
        fun setCancelTextColor(color: Int) = apply { builder.setLeftButtonColor(color) }
        fun setCancelClickListener(listener: View.OnClickListener?) = apply { builder.setLeftButtonListener(listener) }
        fun setKeepText(text: String?) = apply { builder.setRightButtonText(text) }
        fun setKeepBold(bold: Boolean) = apply { builder.setRightButtonBold(bold) }
        fun setKeepTextColor(color: Int) = apply { builder.setRightButtonColor(color) }
        fun setKeepClickListener(listener: View.OnClickListener?) = apply { builder.setRightButtonListener(listener) }

        /**
         * Uses whatever values were set before this call, because the wrapped builder only stores
         * them.
         */
        fun build(): Dialog = DialogFactory.create(builder)
    }
}
