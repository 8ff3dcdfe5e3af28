/*
 * Builds the dialog's whole view tree in code from the builder's fields: a white vertical panel
 * with an optional title and optional content, then one horizontal row of buttons, and finally it
 * sizes the window. The builder is read only in onCreate, which runs when the dialog is first
 * created, so its values must be set before the dialog first shows; later changes do not rebuild
 * the views.
 */
package com.bytedance.sdk.empay.proguard.dialog

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A dialog as its builder describes it. The single button, when it has text, stands alone;
 * otherwise the left and right buttons that have text show side by side. Buttons do only what
 * their listeners do.
 */
class DialogRef(private val builder: DialogFactory.Builder) : Dialog(builder.activity, builder.themeResId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Neither the back key nor a touch outside the panel closes the dialog.
        setCancelable(false)
        val context = builder.activity
        val density = context.resources.displayMetrics.density
        // This is 20dp converted to pixels, used on the sides and top; for example, at density 3
        // it is 60px, and the bottom and inner spacings use half of that, 30px.
        val padding = (20 * density).toInt()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(padding, padding, padding, padding / 2)
        root.setBackgroundColor(0xFFFFFFFF.toInt())
        if (!TextUtils.isEmpty(builder.title)) {
            root.addView(TextView(context).apply {
                text = builder.title
                gravity = Gravity.CENTER
                textSize = 17f
                if (builder.titleBold) typeface = Typeface.DEFAULT_BOLD
                // A titleColor of 0 counts as unset and falls back to the dark default, so 0
                // itself cannot be chosen as a colour.
                setTextColor(if (builder.titleColor != 0) builder.titleColor else 0xFF161823.toInt())
            })
        }
        if (!TextUtils.isEmpty(builder.content)) {
            root.addView(TextView(context).apply {
                text = builder.content
                gravity = Gravity.CENTER
                textSize = 14f
                setTextColor(0xFF505050.toInt())
                setPadding(0, padding / 2, 0, 0)
            })
        }
        val buttons = LinearLayout(context)
        buttons.orientation = LinearLayout.HORIZONTAL
        // A single button with text wins, and the left and right buttons are then ignored even if
        // they have text. Otherwise a left or right button with empty text is dropped, so the row
        // holds zero, one or two buttons.
        val shown = if (!TextUtils.isEmpty(builder.singleButton.text)) {
            listOf(builder.singleButton)
        } else {
            listOf(builder.leftButton, builder.rightButton).filter { !TextUtils.isEmpty(it.text) }
        }
        for (button in shown) {
            // Zero width with weight 1 shares the row equally, so two buttons each take half the
            // width and one button takes all of it.
            buttons.addView(TextView(context).apply {
                text = button.text
                gravity = Gravity.CENTER
                textSize = 16f
                setPadding(0, padding / 2, 0, padding / 2)
                if (button.bold) typeface = Typeface.DEFAULT_BOLD
                setTextColor(if (button.color != 0) button.color else 0xFF161823.toInt())
                setOnClickListener(button.listener)
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        root.addView(buttons)
        setContentView(root)
        // The builder's width and height are in dp and are scaled by density; for example, 280 at
        // density 2 gives 560px. A value of 0 or below leaves that side wrapping its content.
        window?.setLayout(
            if (builder.width > 0) (builder.width * density).toInt() else ViewGroup.LayoutParams.WRAP_CONTENT,
            if (builder.height > 0) (builder.height * density).toInt() else ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
