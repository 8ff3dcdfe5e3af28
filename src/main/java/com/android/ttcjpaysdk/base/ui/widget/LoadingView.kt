/*
 * Shows a loading dialog over the activity that the user can't cancel: a spinner, plus a text
 * under it in the new style. Each show first hides the previous dialog, so at most one dialog is
 * held at a time. newLoading only marks whether the current dialog came from showNewLoading.
 */
package com.android.ttcjpaysdk.base.ui.widget

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * The cashier's loading over a page: a spinner, or in the new style a spinner with a message.
 * It can't be cancelled; its owner hides it.
 */
class LoadingView(private val activity: Activity) {
    private var dialog: Dialog? = null
    private var newLoading = false

    fun showLoading() {
        show(null)
    }

    fun showNewLoading(message: String?) {
        // A null message becomes "", so the new style always adds the text view, while showLoading
        // passes null and adds none.
        show(message ?: "")
        // The flag is set after show because show calls hideLoading, which clears it. If the
        // activity is finishing, no dialog is made and isNewLoadingShown stays false.
        newLoading = true
    }

    fun hideLoading() {
        dialog?.dismiss()
        dialog = null
        newLoading = false
    }

    /**
     * Null when no dialog is held, which is not the same as false.
     */
    fun isLoadingShowing(): Boolean? = dialog?.isShowing

    fun isNewLoadingShown(): Boolean = newLoading && dialog?.isShowing == true

    private fun show(message: String?) {
        hideLoading()
        if (activity.isFinishing) return
        val content = LinearLayout(activity)
        content.orientation = LinearLayout.VERTICAL
        content.gravity = Gravity.CENTER
        content.addView(ProgressBar(activity))
        if (message != null) {
            content.addView(TextView(activity).apply { text = message })
        }
        dialog = Dialog(activity).apply {
            setCancelable(false)
            setContentView(content)
            show()
        }
    }
}
