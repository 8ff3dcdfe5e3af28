/*
 * Feeds a RecyclerView of payment methods by forwarding item count, view types, view-holder
 * creation and binding to a delegate that CashierWrapperFactory supplies for the given type. New
 * data enters through updateData, and every data or flag change triggers a full
 * notifyDataSetChanged refresh. Action, holder and select listeners are stored first and handed to
 * each holder the delegate creates. The loading, empty, error and retry flags live in the
 * companion object, so all instances read and write the same values.
 */
package com.bytedance.sdk.empay.proguard.paymentadapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.ttcjpaysdk.integrated.counter.data.PaymentMethodInfo
import com.bytedance.sdk.empay.proguard.paymentlist.BasePaymentMethodViewHolder
import com.bytedance.sdk.empay.proguard.paymentlist.ExtendedPaymentViewHolder
import com.pangrowth.empay.R
import counter.ui.CashierWrapperFactory
import pay.counter.ui.PaymentMethodAdapter as PaymentMethodDelegate

/**
 * showCount is read only once, in init, where it is passed to the delegate's updateSelectedIndex;
 * changing it later has no effect on the delegate.
 */
class PaymentMethodAdapter(
    private val context: Context,
    private val type: Int,
    private var showCount: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Can be null when the factory yields no adapter for this type; every delegating method below
     * then falls back to zero or does nothing.
     */
    private var singleTypeDelegate: PaymentMethodDelegate? =
        CashierWrapperFactory.getConfirmAdapter(context, type)

    /**
     * Kotlin runs property initialisers and init blocks in declaration order, so
     * singleTypeDelegate is already set here. Because the error and retry flags are shared,
     * building any adapter clears them for every other instance too.
     */
    init {
        singleTypeDelegate?.updateSelectedIndex(showCount)
        showError = false
        showRetry = false
    }

    private val inflater = LayoutInflater.from(context)

    private var selectListener: SelectListener? = null

    private var holderListener: HolderListener? = null

    private var actionListener: ItemActionListener? = null


    /**
     * Each enable/disable pair only flips a shared flag and rebinds the whole list; nothing in
     * this class reads the flags when binding.
     */
    fun enableLoading() {
        showLoading = true
        notifyDataSetChanged()
    }

    fun setSelectListener(listener: SelectListener?) {
        this.selectListener = listener
    }

    /**
     * The list, including null, goes to the delegate unchanged, so the delegate decides what an
     * empty or null list shows.
     */
    fun updateData(list: ArrayList<PaymentMethodInfo?>?) {
        singleTypeDelegate?.replaceItems(list)
        notifyDataSetChanged()
    }

    fun disableLoading() {
        showLoading = false
        notifyDataSetChanged()
    }

    fun disableEmpty() {
        showEmpty = false
        notifyDataSetChanged()
    }

    fun disableError() {
        showError = false
        notifyDataSetChanged()
    }

    fun disableRetry() {
        showRetry = false
        notifyDataSetChanged()
    }

    /**
     * Listener values are copied onto the holder when it is created, so holders created before a
     * setter is called keep the previous listener; set the listeners before the list first lays
     * out.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder? = singleTypeDelegate?.onCreateViewHolder(parent, viewType)
        if (holder is BasePaymentMethodViewHolder) {
            holder.setActionListener(actionListener)
            holder.setHolderListener(holderListener)
            holder.setSelectListener(this.selectListener)
        }
        // When the delegate is null, the count is 0 and this method is not called, so in practice
        // this path handles a delegate that returns no holder. The holder is still bound by the
        // delegate.
        if (holder == null) {
            val view = inflater.inflate(R.layout.cj_pay_item_confirm_single_type_layout, parent, false)
            holder = ExtendedPaymentViewHolder(view)
        }
        return holder
    }

    fun enableEmpty() {
        showEmpty = true
        notifyDataSetChanged()
    }

    fun setActionListener(listener: ItemActionListener?) {
        actionListener = listener
    }

    fun setHolderListener(listener: HolderListener?) {
        this.holderListener = listener
    }

    /**
     * With no delegate the list shows zero rows, e.g. an unknown type yields an empty list rather
     * than an exception.
     */
    override fun getItemCount(): Int {
        return singleTypeDelegate?.getItemCount()  ?:0

    }

    override fun getItemViewType(position: Int): Int {
        return singleTypeDelegate?.getItemViewType(position)  ?:0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        singleTypeDelegate?.onBindViewHolder(holder, position)
    }


    interface ItemActionListener {
        fun onItemSelected(info: PaymentMethodInfo)
        fun onItemRemoved(info: PaymentMethodInfo)
        fun onItemChanged(info: PaymentMethodInfo)
    }

    interface HolderListener

    interface SelectListener

    companion object {
        // Display flags shared by all adapter instances
        @Volatile
        private var showLoading = false
        private var showEmpty = false

        private var showError = false

        private var showRetry = false

        /**
         * These getters let code without an adapter reference read the shared flags. Error and
         * retry have no getter here.
         */
        fun isShowLoading(): Boolean {
            return showLoading
        }

        fun isShowEmpty(): Boolean {
            return showEmpty
        }
    }
}
