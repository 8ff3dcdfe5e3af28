/*
 * Asks the user to accept terms before paying, in a full-width dialog that slides up from the
 * bottom. isRecharge switches the title, the label of the linked document and which page the link
 * opens, either the user agreement or the VIP terms. Tapping the pay button dismisses the dialog
 * and then calls payClick.
 */
package com.tools.app.ui.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.jzdj.orange.video.R
import com.tools.app.base.BaseDialog
import com.tools.app.common.openUserAgreement
import com.tools.app.common.openVipTerms
import com.tools.app.databinding.DialogVipAgreeBinding
import com.tools.app.utils.SpanUtils

class VipAgreeDialog(context: Context, isRecharge: Boolean = false, payClick: () -> Unit) :
    BaseDialog(context) {

    private val binding = DialogVipAgreeBinding.inflate(LayoutInflater.from(context)).apply {
        setContentView(root)
        close.setOnClickListener { dismiss() }

        title.setText(if (isRecharge) R.string.agree_recharge else R.string.agree_vip)
        // The clickable span covers only the appended document name, not the leading agreement
        // prompt.
        agreeText.text = SpanUtils.with(agreeText)
            .append(context.getString(R.string.vip_check_tip_agree))
            .append(context.getString(if (isRecharge) R.string.user_agreement else R.string.vip_terms))
            .setClickSpan(ContextCompat.getColor(context, R.color.text_link), false) {
                if (isRecharge) {
                    openUserAgreement(context)
                } else {
                    openVipTerms(context)
                }
            }
            .create()
        payBtn.setOnClickListener {
            dismiss()
            payClick.invoke()
        }
    }

    init {
        // Unlike the gift dialog, back presses and outside taps dismiss this one, and payClick is
        // not called.
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        window?.apply {
            this.setWindowAnimations(R.style.BottomDialogAnimation)
            this.setBackgroundDrawable(ColorDrawable())
            // The edited attributes are assigned back to the window so the new width, height and
            // gravity take effect. Changing the returned object alone does not update the window.
            this.attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                gravity = Gravity.BOTTOM
            }.let { this.attributes = it }
        }
    }

    /**
     * Replaces the text built above. LinkMovementMethod is set here so that click spans in the new
     * text respond to taps.
     */
    fun setContent(content: CharSequence) {
        binding.agreeText.apply {
            text = content
            movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
