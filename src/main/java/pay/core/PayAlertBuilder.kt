/*
 * Wraps AlertDialog.Builder in chainable setters, several of which are aliases: message maps to
 * setMessage, and positive and setButton map to setPositiveButton. Each button press runs its
 * action, if any, before AlertDialog closes itself.
 */
package pay.core

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface

/**
 * The SDK's message alert: a message and one button; the button runs its action and closes the alert.
 */
class PayAlertBuilder(activity: Activity) {
    private val builder = AlertDialog.Builder(activity)
    private var dismissListener: DialogInterface.OnDismissListener? = null

    fun setMessage(message: String) = apply { builder.setMessage(message) }

    fun message(message: String) = setMessage(message)

    fun setPositiveButton(text: String, action: (() -> Unit)?) = apply {
        builder.setPositiveButton(text) { _, _ -> action?.invoke() }
    }

    fun positive(text: String, action: (() -> Unit)?) = setPositiveButton(text, action)

    fun setButton(text: String, action: (() -> Unit)?) = setPositiveButton(text, action)

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener) = apply { dismissListener = listener }

    /**
     * The dismiss listener is attached only here, so it can be set in any order; a null listener
     * attaches none.
     */
    fun show(): AlertDialog = builder.setOnDismissListener(dismissListener).show()
}
