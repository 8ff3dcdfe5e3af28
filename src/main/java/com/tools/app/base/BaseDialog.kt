package com.tools.app.base

import android.app.Dialog
import android.content.Context

/** The app's dialogs. */
open class BaseDialog(context: Context) : Dialog(context) {
    /**
     * The width the app's dialogs take: four fifths of the screen.
     */
    fun dialogWidth(): Int = context.resources.displayMetrics.widthPixels * 4 / 5
}
