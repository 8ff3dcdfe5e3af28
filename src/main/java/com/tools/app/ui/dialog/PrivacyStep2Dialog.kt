package com.tools.app.ui.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.jzdj.orange.video.R
import com.tools.app.base.BaseDialog

/**
 * Second privacy step, after a refusal: agree (true) goes back to the agreement, reject (false)
 * leaves the app. Back and outside taps are ignored.
 */
class PrivacyStep2Dialog(context: Context, callback: (Boolean) -> Unit) : BaseDialog(context) {

    init {
        // This reuses the first step's layout; only its three texts are changed.
        setContentView(R.layout.dialog_privacy_step1)
        window?.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        // An empty ColorDrawable is transparent, so only the layout's own background shows.
        window?.setBackgroundDrawable(ColorDrawable())
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        findViewById<TextView>(R.id.content).setText(R.string.splash_privacy_step2)
        val accept = findViewById<TextView>(R.id.accept).apply { setText(R.string.privacy_agree_again) }
        val reject = findViewById<TextView>(R.id.reject).apply { setText(R.string.privacy_exit) }
        val listener = View.OnClickListener {
            // Dismissed before the callback, so the callback may show the next dialog or close the
            // app.
            dismiss()
            // Identity check: only the accept view gives true.
            callback(it === accept)
        }
        accept.setOnClickListener(listener)
        reject.setOnClickListener(listener)
    }
}
