/*
 * A title bar built from its own layout, configured from XML attributes at construction and
 * changed later through setters. Construction reads the styled attributes into the left icon, the
 * title, the right text and both text colors, then sets up back handling and sizing; the setters
 * change the same children afterwards.
 */
package com.tools.app.view

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.tools.app.base.R
import com.tools.app.base.databinding.CommonTitleBarBinding
import com.tools.app.common.dpToPxInt

class TitleBar @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attr, defStyleAttr) {

    /**
     * Declared above the init block so it is already inflated when init runs, since Kotlin runs
     * property initializers and init blocks in source order.
     */
    private var binding: CommonTitleBarBinding =
        CommonTitleBarBinding.inflate(LayoutInflater.from(context), this)

    init {
        init(context, attr, defStyleAttr)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.TitleBar, defStyleAttr, 0)

        // A missing left_icon falls back to common_back; a missing title or right_text yields
        // null, which leaves that text empty.
        binding.ivLeft.setImageResource(
            ta.getResourceId(
                R.styleable.TitleBar_left_icon, R.drawable.common_back
            )
        )
        binding.tvTitle.text = ta.getString(R.styleable.TitleBar_title)
        binding.tvRight.text = ta.getString(R.styleable.TitleBar_right_text)
        binding.tvRight.setTextColor(
            ta.getColor(R.styleable.TitleBar_right_text_color, ContextCompat.getColor(context, R.color.black))
        )
        binding.tvTitle.setTextColor(
            ta.getColor(R.styleable.TitleBar_title_text_color, ContextCompat.getColor(context, R.color.black))
        )
        // The typed array is recycled after the last read, so every ta read must stay above this
        // line.
        ta.recycle()
        binding.ivLeft.setOnClickListener {
            // Only an Activity context gets back navigation; with any other context, such as a
            // wrapper around an Activity, the click is a no-op.
            if (context is Activity) {
                context.onBackPressed()
            }
        }
        minHeight = dpToPxInt(49)
        fitsSystemWindows = true
    }

    fun setRightTextColor(color: Int) {
        binding.tvRight.setTextColor(ColorStateList.valueOf(color))
    }

    fun setTitle(titleRes: Int) {
        binding.tvTitle.setText(titleRes)
    }

    fun setTitle(string: String) {
        binding.tvTitle.text = string
    }

    fun setRightText(string: String) {
        binding.tvRight.text = string
    }

    fun setRightTextClick(listener: View.OnClickListener) {
        binding.tvRight.setOnClickListener(listener)
    }
}
