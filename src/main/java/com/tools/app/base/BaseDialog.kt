package com.tools.app.base

import android.app.Dialog
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/** The app's dialogs; [scope] runs work that outlives the dialog's dismissal (e.g. an unlock after it closed). */
open class BaseDialog(context: Context) : Dialog(context) {
    val scope: CoroutineScope = MainScope()
}
