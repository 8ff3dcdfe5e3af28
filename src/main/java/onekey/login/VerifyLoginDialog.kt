/*
 * Builds a dialog whose message, from str_pl_code_verify_user_info, carries the bracketed privacy
 * policy and user agreement names as colored clickable spans. Cancel only closes the dialog, while
 * agree closes it and then runs onAgree. LinkClickSpan supplies the link color for both spans.
 */
package onekey.login

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import androidx.core.content.ContextCompat
import app.login.VerifyLoginDialogBinder
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.R
import kotlin.jvm.internal.Ref

/**
 * 未勾选协议时点击获取验证码的确认弹窗：协议链接可点，同意后执行 onAgree。
 */
class VerifyLoginDialog(context: Context, private val onAgree: () -> Unit) :
    Dialog(context, PhoneLoginHelper.mConfirmDialogStyleRes) {

    private val binding by lazy(VerifyLoginDialogBinder(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The names are held in Ref.ObjectRef holders, which are passed to the span listeners
        // along with the bracketed text.
        val privacy = Ref.ObjectRef<String>().apply { element = context.getString(R.string.str_pl_privacy_policy) }
        val agreement = Ref.ObjectRef<String>().apply { element = context.getString(R.string.str_pl_str_protocol) }
        val privacyText = "《${privacy.element}》"
        val agreementText = "《${agreement.element}》"
        // The format string must contain both bracketed names. indexOf finds where each span
        // starts, and a missing name would give -1 and make setSpan throw.
        val text = context.getString(R.string.str_pl_code_verify_user_info, privacyText, agreementText)
        val color = ContextCompat.getColor(context, R.color.color_2782FF)
        binding.tvDialogContent.text = SpannableString(text).apply {
            val privacyStart = text.indexOf(privacyText)
            val agreementStart = text.indexOf(agreementText)
            setSpan(PrivacyPolicyClickListener(color, this@VerifyLoginDialog, privacy, privacyText),
                privacyStart, privacyStart + privacyText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(UserAgreementClickListener(color, this@VerifyLoginDialog, agreement, agreementText),
                agreementStart, agreementStart + agreementText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Without LinkMovementMethod, the TextView would not pass taps on to the ClickableSpans.
        binding.tvDialogContent.movementMethod = LinkMovementMethod.getInstance()
        binding.tvDialogCancel.setOnClickListener { dismiss() }
        binding.tvDialogAgree.setOnClickListener {
            dismiss()
            onAgree()
        }
    }
}

/**
 * 协议链接：以给定颜色显示。
 */
abstract class LinkClickSpan(private val color: Int) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        // super applies the default link look, including the underline; only the color is then
        // replaced.
        super.updateDrawState(ds)
        ds.color = color
    }
}
