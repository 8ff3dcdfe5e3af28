/*
 * Presents a consent dialog that can only be left through its reject or accept button, and reports
 * the choice through callback. Its text is built from three string resources. Two clickable spans
 * sit over the middle part and open policy pages, and LinkMovementMethod makes those spans respond
 * to taps.
 */
package com.tools.app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jzdj.orange.video.R
import com.tools.app.common.openPrivacyPolicy
import com.tools.app.common.openUserAgreement

class PrivacyDialog(context: Context, callback: (Boolean) -> Unit) : Dialog(context) {

    init {
        setContentView(R.layout.dialog_privacy_step1)

        window?.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        window?.setBackgroundDrawable(ColorDrawable())

        setCancelable(false)
        setCanceledOnTouchOutside(false)

        val reject = findViewById<View>(R.id.reject)
        val accept = findViewById<View>(R.id.accept)
        val listener = View.OnClickListener {
            dismiss()
            // The dialog is dismissed before reporting. The comparison is by identity, so only the
            // accept view yields true, and the reject view yields false.
            if (it === accept) callback(true)
            else callback(false)
        }
        reject.setOnClickListener(listener)
        accept.setOnClickListener(listener)

        val contentView = findViewById<TextView>(R.id.content)
        val builder = SpannableStringBuilder(context.getString(R.string.splash_privacy_step1_1, context.getString(R.string.app_name)))
        // start is the length of the first part, so the span offsets count from where the second
        // part begins. With a 40-character first part, the spans cover 40 to 46 and 47 to 53, and
        // index 46 stays unstyled. The second part must be at least 13 characters long, or setSpan
        // throws.
        val start = builder.length
        builder.append(context.getString(R.string.splash_privacy_step1_2))
        // Two clickable links sit at fixed offsets inside the second text part
        builder.setSpan(PolicySpan(context, this), start, start + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(AgreementSpan(context, this), start + 7, start + 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(context.getString(R.string.splash_privacy_step1_3))
        contentView.text = builder
        // Without this movement method, the TextView ignores taps on the ClickableSpans.
        contentView.movementMethod = LinkMovementMethod.getInstance()
    }

    private class PolicySpan(private val context: Context, private val dialog: PrivacyDialog) : ClickableSpan() {

        override fun updateDrawState(ds: TextPaint) {
            // super applies the default link colour and underline, and the next two lines replace
            // them with colorPrimary and no underline. AgreementSpan styles its text the same way.
            super.updateDrawState(ds)
            ds.color = ContextCompat.getColor(dialog.context, R.color.colorPrimary)
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
            openUserAgreement(context)
        }
    }

    private class AgreementSpan(private val context: Context, private val dialog: PrivacyDialog) : ClickableSpan() {

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = ContextCompat.getColor(dialog.context, R.color.colorPrimary)
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
            openPrivacyPolicy(context)
        }
    }
}
