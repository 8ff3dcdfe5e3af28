/*
 * View binding for the verify-code page. inflate builds the layout under an optional parent, finds
 * each child by id and hands those views to the page through the constructor.
 */
package app.login

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import com.callaren.phonelogin.R

/**
 * pl_frag_input_verify_layout：验证码输入页。
 */
class PlFragInputVerifyLayoutBinding(
    private val rootView: LinearLayout,
    val ivClose: AppCompatImageView,
    val tvTitle: AppCompatTextView,
    val tvPhoneInfo: AppCompatTextView,
    val etInputVerify: AppCompatEditText,
    val llInputArea: LinearLayout,
    val tvResetGetVerify: AppCompatTextView,
    @JvmField val btnGetSubmit: AppCompatTextView,
    val llVerifyParent: LinearLayout
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PlFragInputVerifyLayoutBinding {
            val root = inflater.inflate(R.layout.pl_frag_input_verify_layout, parent, attachToParent)
            // This is a local generic helper. Each call infers T from the constructor parameter it
            // fills, so one helper serves every view class.
            fun <T : View> view(id: Int): T = root.findViewById(id)
            // The arguments are positional, so their order must match the constructor's parameter
            // order exactly.
            return PlFragInputVerifyLayoutBinding(
                root as LinearLayout, view(R.id.ivClose), view(R.id.tvTitle), view(R.id.tvPhoneInfo),
                view(R.id.etInputVerify), view(R.id.llInputArea), view(R.id.tvResetGetVerify),
                view(R.id.btnGetSubmit), view(R.id.llVerifyParent)
            )
        }
    }
}
