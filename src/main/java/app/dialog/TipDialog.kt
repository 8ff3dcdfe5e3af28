/*
 * Builds a centered message dialog with a title, HTML content and buttons, set up through chained
 * setters that each return the dialog. By default every button and the close control dismiss it.
 * setRightButton swaps in a handler that runs the caller's listener before dismissing.
 */
package app.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.tools.app.base.BaseDialog
import com.tools.app.base.databinding.DialogTipBinding
import com.tools.app.common.clipToRoundedOutline

class TipDialog(context: Context) : BaseDialog(context) {

    private val binding = DialogTipBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        binding.root.clipToRoundedOutline(10f)
        binding.btnDialogClose.setOnClickListener { dismiss() }
        binding.tvDialogBtnLeft.setOnClickListener { dismiss() }
        binding.tvDialogBtnRight.setOnClickListener { dismiss() }
        binding.tvDialogBtnOne.setOnClickListener { dismiss() }

        window?.apply {
            setBackgroundDrawable(ColorDrawable())
            setGravity(Gravity.CENTER)
            setLayout(dialogWidth(), WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    fun setTitle(title: String): TipDialog {
        binding.tvDialogTitle.text = title
        return this
    }

    fun setContent(content: String, gravity: Int = Gravity.CENTER, textSize: Float = 0f): TipDialog {
        binding.tvDialogContent.gravity = gravity
        // Newlines become <br /> tags because HTML rendering treats raw line breaks as spaces.
        binding.tvDialogContent.text = Html.fromHtml(content.replace("\n", "<br />"))
        // A textSize of 0 or below keeps the size from the layout; any other value is applied in
        // dp.
        if (textSize > 0f) {
            binding.tvDialogContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
        }
        return this
    }

    fun setRightButton(buttonText: String, listener: View.OnClickListener?): TipDialog {
        // Showing the right button hides the single-button variant, so the two button layouts
        // never show together.
        binding.tvDialogBtnRight.visibility = View.VISIBLE
        binding.tvDialogBtnOne.visibility = View.GONE
        binding.tvDialogBtnRight.text = buttonText
        binding.tvDialogBtnRight.setOnClickListener {
            listener?.onClick(it)
            dismiss()
        }
        return this
    }
}
