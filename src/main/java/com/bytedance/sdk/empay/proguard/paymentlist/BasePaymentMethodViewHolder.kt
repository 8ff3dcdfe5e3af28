package com.bytedance.sdk.empay.proguard.paymentlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.android.ttcjpaysdk.integrated.counter.data.PaymentMethodInfo
import com.bytedance.sdk.empay.proguard.paymentadapter.PaymentMethodAdapter
import com.bytedance.sdk.empay.proguard.paymentadapter.PaymentMethodItemAdapter

/**
 * A payment-method row: keeps the action and card listeners its adapter hands it; subclasses
 * bind the row.
 */
open class BasePaymentMethodViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Null until the adapter sets it, and the getters return null meanwhile.
     */
    private var actionListener: PaymentMethodAdapter.ItemActionListener? = null
    private var itemEventListener: PaymentMethodItemAdapter.ItemEventListener? = null

    /**
     * Empty by default; a subclass that does not override shows an unbound row.
     */
    open fun bind(item: PaymentMethodInfo) {
    }

    fun setActionListener(listener: PaymentMethodAdapter.ItemActionListener?) {
        actionListener = listener
    }

    /**
     * The adapter hands these two over, but no row uses them, so they are not kept.
     */
    @Suppress("UNUSED_PARAMETER")
    fun setHolderListener(listener: PaymentMethodAdapter.HolderListener?) {
    }

    @Suppress("UNUSED_PARAMETER")
    fun setSelectListener(listener: PaymentMethodAdapter.SelectListener?) {
    }

    fun setItemEventListener(listener: PaymentMethodItemAdapter.ItemEventListener?) {
        itemEventListener = listener
    }

    /**
     * Pay actions come from PaymentMethodAdapter, card events from PaymentMethodItemAdapter.
     */
    fun getPayActionListener(): PaymentMethodAdapter.ItemActionListener? = actionListener

    fun getCardActionListener(): PaymentMethodItemAdapter.ItemEventListener? = itemEventListener
}
