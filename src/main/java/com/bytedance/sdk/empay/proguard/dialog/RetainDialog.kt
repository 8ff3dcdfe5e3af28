/*
 * Builds the retain dialog in code from values the chained setters store, each setter returning
 * the dialog itself. onCreate reads those values when the dialog is first created, so they must be
 * set before it first shows. Every click only forwards to the ActionListener, and none of them
 * dismisses the dialog here.
 */
package com.bytedance.sdk.empay.proguard.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.android.ttcjpaysdk.base.ui.data.RetainInfo
import com.pangrowth.empay.R

/**
 * The retain dialog with its offer: a title, the offer's text or its messages (left and right
 * part each), the main button and, when it has text, the other verify button; close leaves.
 */
class RetainDialog(private val activity: Activity, themeResId: Int) : Dialog(activity, themeResId) {

    /**
     * Each callback is reached only through the nullable listener; with no listener set, clicks do
     * nothing.
     */
    interface ActionListener {
        fun onCloseClick()
        fun onMainButtonClick()
        fun onOtherButtonClick()
    }

    private var titleText = ""
    private var buttonText = ""
    private var anotherVerifyText = ""
    /**
     * This is either a List whose RetainMessage elements become lines, or any other value shown
     * through toString.
     */
    private var content: Any = ""
    private var listener: ActionListener? = null

    fun setTitleText(text: String) = apply { titleText = text }
    fun setButtonText(text: String) = apply { buttonText = text }
    fun setAnotherVerifyText(text: String) = apply { anotherVerifyText = text }
    fun setContent(content: Any) = apply { this.content = content }
    fun setActionListener(listener: ActionListener?) = apply { this.listener = listener }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        val density = activity.resources.displayMetrics.density
        val padding = (20 * density).toInt()
        val root = LinearLayout(activity)
        root.orientation = LinearLayout.VERTICAL
        // The top padding is halved because the close text sits at the very top.
        root.setPadding(padding, padding / 2, padding, padding)
        root.setBackgroundColor(0xFFFFFFFF.toInt())
        // The close text is a right-aligned line above the title.
        root.addView(text(activity.getString(R.string.cj_pay_close), 14f, 0xFF505050.toInt()).apply {
            gravity = Gravity.END
            setOnClickListener { listener?.onCloseClick() }
        })
        root.addView(text(titleText, 17f, 0xFF161823.toInt()).apply { typeface = Typeface.DEFAULT_BOLD })
        // Elements of a list that are not RetainMessage are skipped. For example, left_msg "Save"
        // and right_msg "5 yuan" become the line "Save 5 yuan". An empty list gives no lines.
        val messages = (content as? List<*>)?.filterIsInstance<RetainInfo.RetainMessage>()
            ?.map { it.left_msg + " " + it.right_msg } ?: listOf(content.toString())
        // Empty lines are skipped, so the default "" content adds nothing.
        for (message in messages.filter { it.isNotEmpty() }) {
            root.addView(text(message, 14f, 0xFFFE2C55.toInt()))
        }
        // The main button is always added, filled red with white text, even when its text is
        // empty.
        root.addView(text(buttonText, 16f, 0xFFFFFFFF.toInt()).apply {
            setBackgroundColor(0xFFFE2C55.toInt())
            setPadding(0, padding / 2, 0, padding / 2)
            setOnClickListener { listener?.onMainButtonClick() }
        })
        if (!TextUtils.isEmpty(anotherVerifyText)) {
            root.addView(text(anotherVerifyText, 14f, 0xFF161823.toInt()).apply {
                setOnClickListener { listener?.onOtherButtonClick() }
            })
        }
        setContentView(root)
        // The width is fixed at 280dp, for example 840px at density 3; the height wraps the
        // content.
        window?.setLayout((280 * density).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Every row is centred and has 8dp of top padding, which spaces the stacked rows apart; at
     * density 2 that is 16px.
     */
    private fun text(value: String, size: Float, color: Int) = TextView(activity).apply {
        text = value
        gravity = Gravity.CENTER
        textSize = size
        setTextColor(color)
        setPadding(0, (8 * activity.resources.displayMetrics.density).toInt(), 0, 0)
    }
}
