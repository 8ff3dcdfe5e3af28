package com.bytedance.sdk.empay.proguard.paymentlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.android.ttcjpaysdk.integrated.counter.data.PaymentMethodInfo
import com.bytedance.sdk.empay.proguard.paymentadapter.PaymentMethodAdapter
import com.bytedance.sdk.empay.proguard.paymentadapter.PaymentMethodItemAdapter

/**
 * A payment-method row: holds the listeners its adapter hands it; subclasses bind the row.
 */
open class BasePaymentMethodViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var actionListener: PaymentMethodAdapter.ItemActionListener? = null
    private var holderListener: PaymentMethodAdapter.HolderListener? = null
    private var selectListener: PaymentMethodAdapter.SelectListener? = null
    private var itemEventListener: PaymentMethodItemAdapter.ItemEventListener? = null

    open fun bind(item: PaymentMethodInfo) {
    }

    fun setActionListener(listener: PaymentMethodAdapter.ItemActionListener?) {
        actionListener = listener
    }

    fun setHolderListener(listener: PaymentMethodAdapter.HolderListener?) {
        holderListener = listener
    }

    fun setSelectListener(listener: PaymentMethodAdapter.SelectListener?) {
        selectListener = listener
    }

    fun setItemEventListener(listener: PaymentMethodItemAdapter.ItemEventListener?) {
        itemEventListener = listener
    }

    fun getPayActionListener(): PaymentMethodAdapter.ItemActionListener? = actionListener

    fun getCardActionListener(): PaymentMethodItemAdapter.ItemEventListener? = itemEventListener
}
