package com.tools.app.base

import android.app.Dialog
import android.content.Context

/** The app's dialogs. */
open class BaseDialog(context: Context) : Dialog(context) {

    /** A centred dialog's width: 80% of the screen. */
    fun dialogWidth(): Int = (context.resources.displayMetrics.widthPixels * 0.8f).toInt()

    /** Runs [block] once the dialog is dismissed; returns the dialog, to show it. */
    fun setOnDismissCallback(block: () -> Unit): Dialog {
        setOnDismissListener { block() }
        return this
    }
}
