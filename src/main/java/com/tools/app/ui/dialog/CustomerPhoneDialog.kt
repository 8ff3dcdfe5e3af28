/*
 * Shows a phone number in a centred, rounded dialog with a close button and an ok button that
 * passes the number to the system dialer. All setup happens in init: the layout is inflated, the
 * listeners are attached, and then the window size and position are set.
 */
package com.tools.app.ui.dialog

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.tools.app.base.BaseDialog
import com.tools.app.common.clipToRoundedOutline
import com.tools.app.databinding.DialogCustomerPhoneBinding

class CustomerPhoneDialog(context: Context, phone: String) : BaseDialog(context) {

    private val binding = DialogCustomerPhoneBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        clipToRoundedOutline(binding.root, 10f)

        binding.close.setOnClickListener(this::onCloseClick)
        binding.phone.text = phone


        binding.ok.setOnClickListener {
            callPhone(phone, context, it)
        }

        window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable())
            val attributes = window.attributes
            attributes.width = dialogWidth()
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes.gravity = Gravity.CENTER
            window.attributes = attributes
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun callPhone(phoneNum: String, context: Context, view: View) {
        // Any failure, such as no activity handling ACTION_DIAL, is swallowed, and the dialog
        // stays open in either case.
        runCatching {
            val intent = Intent(Intent.ACTION_DIAL)
            val data: Uri = Uri.parse("tel:$phoneNum")
            intent.data = data
            // Starting an activity from a context that is not an Activity needs a new task, so
            // this flag is required in that case.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
