/*
 * Shows a full-screen success message with a native ad beneath it. Callers set the text through
 * chainable setters and then show the dialog, as GiftCoinDialog does. Both buttons only dismiss,
 * so any follow-up belongs in a dismiss callback.
 */
package com.tools.app.ui.dialog

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.jzdj.orange.video.R
import com.tools.app.App
import com.tools.app.base.BaseDialog
import com.tools.app.common.AdHelper
import com.tools.app.common.getScreenWidth
import com.tools.app.databinding.DialogSuccessBinding
import kotlin.math.roundToInt

class SuccessDialog(context: Activity) : BaseDialog(context) {
    private val binding: DialogSuccessBinding = DialogSuccessBinding.inflate(LayoutInflater.from(context)).apply {
        setContentView(root)
        close.setOnClickListener {
            dismiss()
        }
        ok.setOnClickListener {
            dismiss()
        }

        // The ad is loaded anew on every show, at 80% of the screen width, and only the first ad
        // of the list is rendered.
        setOnShowListener {
            AdHelper.loadFeedAdWithWidth(
                context, context.getString(R.string.native_sid),
                (getScreenWidth(App.instance) * 0.8).roundToInt()
            ) {
                if (it != null) {
                    val ad = it.removeFirstOrNull()
                    if (ad != null) {
                        AdHelper.renderExpressAd(binding.adContainer, ad)
                    }
                }
            }
        }

    }

    /**
     * This runs after the binding initializer above, so the content view is already set when the
     * window is made transparent and full-screen.
     */
    init {
        window?.apply {
            setBackgroundDrawable(ColorDrawable())
            setGravity(Gravity.CENTER)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * Returns this so the call can be chained before show.
     */
    fun setContent(content: CharSequence): SuccessDialog {
        binding.contentText.text = content
        return this
    }

    /**
     * Applies the resource id to the title view and returns this for chaining.
     */
    fun setContentRes(content: Int): SuccessDialog {
        binding.title.setText(content)
        return this
    }

}
