/*
 * A placeholder panel for empty or failed screens: it inflates its own layout with an icon, tips
 * text and a retry button, and passes retry clicks to a listener the caller sets. The tips color
 * is picked again each time the view is attached to a window, so a color from setTipsColor is
 * overwritten by any later attach.
 */
package com.tools.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.tools.app.base.R
import com.tools.app.base.databinding.LayoutEmptyViewBinding
import com.tools.app.common.isLightBackground

class EmptyView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attr, defStyle) {

    private var mBinding: LayoutEmptyViewBinding
    private var mOnRetryListener: (() -> Unit)? = null

    init {
        // Passing this as the root adds the inflated layout as direct children of this view.
        mBinding = LayoutEmptyViewBinding.inflate(LayoutInflater.from(context), this)
        mBinding.btnRetry.setOnClickListener {
            // With no listener registered, a click does nothing.
            mOnRetryListener?.invoke()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isLightBackground(this))
            mBinding.tvTips.setTextColor(ContextCompat.getColor(context, R.color.black_60))
        else
            mBinding.tvTips.setTextColor(ContextCompat.getColor(context, R.color.white))
    }

    fun setOnRetryListener(listener: () -> Unit) {
        // Registering a listener is the only place in this class that shows the retry button.
        mBinding.btnRetry.visibility = View.VISIBLE
        mOnRetryListener = listener
    }

    fun setButtonText(str: String){
        mBinding.btnRetry.text = str
    }

    fun setIcon(@DrawableRes iconRes: Int){
        mBinding.ivIcon.setImageResource(iconRes)
    }

    fun setTips(str: String){
        mBinding.tvTips.text = str
    }

    fun setTipsColor(@ColorInt color: Int){
        mBinding.tvTips.setTextColor(color)
    }

}
