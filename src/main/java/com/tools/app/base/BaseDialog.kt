package com.tools.app.base

import android.app.Dialog
import android.content.Context
import com.tools.app.common.getScreenWidth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/** The app's dialogs; [scope] runs work that outlives the dialog's dismissal (e.g. an unlock after it closed). */
open class BaseDialog(context: Context) : Dialog(context) {
    /**
     * Nothing in this class cancels this scope, so work launched in it keeps running after the
     * dialog closes.
     */
    val scope: CoroutineScope = MainScope()

    /** A centred dialog's width: 80% of the screen. */
    fun dialogWidth(): Int = (getScreenWidth(context) * 0.8f).toInt()

    /** Runs [block] once the dialog is dismissed; returns the dialog, to show it. */
    fun setOnDismissCallback(block: () -> Unit): Dialog {
        // This replaces any dismiss listener set earlier, because a dialog keeps only one.
        setOnDismissListener { block() }
        return this
    }
}
