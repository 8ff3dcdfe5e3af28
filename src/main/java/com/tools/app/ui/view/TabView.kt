/*
 * Builds one tab of a tab bar as a FrameLayout with three children: an icon at the top, a bold
 * label at the bottom and a small dot overlay beside the icon. Every constructor runs init, which
 * creates the children. After that, setDataSource supplies the label and icon. The dot has two
 * modes: a count dot set by setDot, or an image strip set by setBadge, and isBadge records which
 * mode was set last. select and setFullScreenTheme share tabSelected, so the theme's label alpha
 * reflects whichever selection state was set before it is called.
 */
package com.tools.app.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jzdj.orange.video.R
import com.tools.app.common.dpToPxFloat
import com.tools.app.common.dpToPxInt

class TabView : FrameLayout {

    private lateinit var dot: TextView
    private lateinit var icon: ImageView
    private lateinit var name: TextView
    private var tabSelected: Boolean = false
    /**
     * Null until setDot or setBadge runs. select clears the dot only when this is true, so a count
     * dot stays visible when its tab is selected.
     */
    private var isBadge: Boolean? = null
    /**
     * Stays 0 until setDataSource stores the label resource that select(false) puts back.
     */
    private var nameRes: Int = 0

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init(context)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) : super(context, attributeSet, defStyle) {
        init(context)
    }

    private fun init(context: Context) {
        setBackgroundColor(Color.TRANSPARENT)
        dot = TextView(context)
        dot.setTextColor(Color.WHITE)
        dot.gravity = Gravity.CENTER
        dot.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f)
        dot.visibility = GONE
        dot.setBackgroundResource(R.drawable.bg_circle_dot)
        // With CENTER_HORIZONTAL, the 20dp left margin moves the 12dp dot right. It then spans
        // from centre+14dp to centre+26dp, just clear of the 23dp icon, which ends at
        // centre+11.5dp.
        var params: LayoutParams = LayoutParams(
            dpToPxFloat(12f).toInt(),
            dpToPxFloat(12f).toInt()
        )
        params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
        params.leftMargin = dpToPxFloat(20f).toInt()
        params.topMargin = dpToPxFloat(5f).toInt()
        addView(dot, params)

        name = TextView(context)
        name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
        name.setPaintFlags(name.paintFlags or Paint.FAKE_BOLD_TEXT_FLAG)
        // This is a colour state list, so the label colour follows the isSelected flag that select
        // sets.
        name.setTextColor(ContextCompat.getColorStateList(context, R.color.sel_tab_color))
        params = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        params.bottomMargin = dpToPxInt(5)
        params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        addView(name, params)

        icon = ImageView(context)
        params = LayoutParams(
            dpToPxInt(23),
            dpToPxInt(23)
        )
        params.gravity = Gravity.CENTER_HORIZONTAL
        params.topMargin = dpToPxInt(5)
        addView(icon, params)
    }

    fun select(select: Boolean) {
        if (select) {
            // isSelected drives the colour selector. tabSelected is the private copy that
            // setFullScreenTheme reads.
            isSelected = true
            tabSelected = true;
            when (isBadge) {
                true -> {
                    dot.text = ""
                    // Removing the background hides the badge drawable. Only setBadge brings it
                    // back, and setDot restores the circle background.
                    dot.setBackgroundResource(0)
                    dot.visibility = GONE
                }
                else -> {}
            }
        } else {
            name.setText(nameRes)
            isSelected = false
            tabSelected = false;
        }
    }

    /**
     * Reshapes the same dot view into a 28x7dp strip by editing its existing layout params, then
     * fills it with the given drawable.
     */
    fun setBadge(res: Int) {
        val layoutParams = dot.layoutParams
        layoutParams.width = dpToPxFloat(28f).toInt()
        layoutParams.height = dpToPxFloat(7f).toInt()
        dot.text = ""
        dot.setBackgroundResource(res)
        dot.visibility = VISIBLE
        isBadge = true
    }

    fun setDataSource(textId: Int, iconId: Int) {
        nameRes = textId;
        name.setText(textId)
        icon.setImageResource(iconId)
    }

    /**
     * Reverts the dot to a 12dp circle. For example, setDot(5) shows "5", setDot(1) shows an empty
     * dot, and 0 or any negative count hides it.
     */
    fun setDot(count: Int) {
        val layoutParams = dot.layoutParams
        layoutParams.width = dpToPxFloat(12f).toInt()
        layoutParams.height = dpToPxFloat(12f).toInt()
        dot.setBackgroundResource(R.drawable.bg_circle_dot)
        if (count > 1) {
            dot.text = count.toString()
            dot.visibility = VISIBLE
        } else if (count == 1) {
            dot.text = ""
            dot.visibility = VISIBLE
        } else {
            dot.text = ""
            dot.visibility = GONE
        }
        isBadge = false
    }

    /**
     * In full-screen mode, the selector is replaced with solid white, so from then on selection
     * changes nothing by itself. Only this call's alpha marks the state, for example 0.5 for an
     * unselected tab. Call it again after select.
     */
    fun setFullScreenTheme(isFullScreen: Boolean) {
        if (isFullScreen) {
            name.setTextColor(Color.WHITE)
            if (tabSelected) {
                name.setAlpha(1.0f);
            } else {
                name.setAlpha(0.5f);
            }
        } else {
            // Uses a colour resource from a different package's R class and resets alpha, so no
            // dimming remains.
            name.setTextColor(ContextCompat.getColorStateList(context, com.pangrowth.empay.R.color.black))
            name.setAlpha(1.0f);
            setBackgroundColor(Color.TRANSPARENT);
        }

    }
}
