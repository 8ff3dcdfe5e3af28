/*
 * Displays a full-width dialog anchored to the bottom of the screen that animates with
 * BottomInAndOutStyle. One button only shows a toast, and the other two both dismiss the dialog.
 * No mode state is read or changed here.
 */
package com.tools.app.ui.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import com.jzdj.orange.video.R
import com.tools.app.MainHandler
import com.tools.app.base.BaseDialog
import com.tools.app.common.dpToPxInt
import com.tools.app.databinding.DialogYoungModeBinding

class YoungModeDialog(context: Context) : BaseDialog(context) {

    init {
        val binding = DialogYoungModeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.openYoung.setOnClickListener { showYoungModeToast(context, it) }
        binding.close.setOnClickListener(this::onBackClick)
        binding.okButton.setOnClickListener(this::onDismissClick)

        window?.let {
            it.setBackgroundDrawable(ColorDrawable())
            it.setWindowAnimations(R.style.BottomInAndOutStyle)

            val attributes = it.attributes
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes.gravity = Gravity.BOTTOM

            it.attributes = attributes
        }
    }

    private fun showYoungModeToast(context: Context, view: View) {
        // The toast is built on the application context and given a custom view, whose
        // toast_content text is set to the same string passed to makeText.
        val toast = Toast.makeText(MainHandler.appContext(), context.getString(R.string.young_mode_toast), Toast.LENGTH_LONG)
        val toastView =
            LayoutInflater.from(MainHandler.appContext()).inflate(R.layout.view_toast, null)
        (toastView.findViewById(R.id.toast_content) as TextView).text =
            context.getString(R.string.young_mode_toast)
        toast?.view = toastView
        // Anchors the toast at the bottom of the screen, raised by dpToPxInt(100).
        toast?.setGravity(Gravity.BOTTOM,0,dpToPxInt(100))
        toast?.show()
    }

    /**
     * onBackClick and onDismissClick behave the same way: each only dismisses the dialog.
     */
    private fun onBackClick(view: View) {
        dismiss()
    }

    private fun onDismissClick(view: View) {
        dismiss()
    }
}
