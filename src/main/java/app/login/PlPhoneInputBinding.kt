/*
 * Holds the views of the phone-number page under a PlHideBordView root. The binding has no inflate
 * of its own, so whoever builds it passes in every view already found.
 */
package app.login

import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import com.callaren.phonelogin.widget.PlHideBordView

/**
 * pl_frag_input_phone_layout：手机号输入页。
 */
class PlPhoneInputBinding(
    private val rootView: PlHideBordView,
    val agreeInfo: AppCompatTextView,
    val btnGetPhone: AppCompatTextView,
    val close: AppCompatImageView,
    val etInputPhone: AppCompatEditText,
    val flAli: FrameLayout,
    val ivClearInput: AppCompatImageView,
    val ivGoAliLogin: AppCompatImageView,
    val llGoAliLogin: LinearLayout,
    val llInputArea: LinearLayout,
    val llPhoneParent: LinearLayout,
    val multipleIvAgree: AppCompatImageView,
    val container: PlHideBordView,
    val tvGoAliLogin: AppCompatTextView,
    val tvPhoneInfo: AppCompatTextView,
    val tvPrefix: AppCompatTextView,
    val tvTitle: AppCompatTextView
) : ViewBinding {
    /**
     * getRoot returns rootView, which is a separate constructor parameter from container even
     * though both are PlHideBordView.
     */
    override fun getRoot(): PlHideBordView = rootView
}
