/*
 * Binds an add-card row. It reuses the parent's text, state and visibility binding, but draws a
 * fixed add icon in place of the method's own icon. Every tap goes to the card action listener,
 * whatever the payment type.
 */
package com.bytedance.sdk.empay.proguard.paymentlist

import android.view.View
import android.widget.ImageView
import com.android.ttcjpaysdk.integrated.counter.data.PaymentMethodInfo
import com.pangrowth.empay.R

open class AddCardViewHolder(itemView: View) : PaymentMethodViewHolder(itemView) {
    override fun bind(item: PaymentMethodInfo) {
        super.bind(item)
    }

    override fun loadIcon(info: PaymentMethodInfo) {
        // Passes bindType 0 and the parent's icon views. Usability is decided by the parent's
        // isCardUsable rule.
        bindAddCardIcon(0, iconView, iconMaskView, isCardUsable(info))
    }

    override fun createClickListener(info: PaymentMethodInfo): View.OnClickListener {
        return object : View.OnClickListener {
            override fun onClick(view: View) {
                getCardActionListener()?.onItemClick(info)
            }
        }
    }

    private fun bindAddCardIcon(
        bindType: Int,
        icon: ImageView?,
        iconMask: ImageView?,
        isAvailable: Boolean
    ) {
        // Does nothing when either view is missing. Otherwise it sets the add drawable and hides
        // the unable mask only when the card is usable.
        if (icon == null || iconMask == null) {
            return
        }
        if (bindType != 0) {
            icon.setImageResource(R.drawable.cj_pay_icon_add_new_style)
        } else {
            icon.setImageResource(R.drawable.cj_pay_icon_add_new_style)
        }
        if (isAvailable) {
            iconMask.visibility = View.GONE
        } else {
            iconMask.visibility = View.VISIBLE
        }
    }
}
