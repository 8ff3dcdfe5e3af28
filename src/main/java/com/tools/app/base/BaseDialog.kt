package com.tools.app.base

import android.app.Dialog
import android.content.Context

/** The app's dialogs. */
open class BaseDialog(context: Context) : Dialog(context)
