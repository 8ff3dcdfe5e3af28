/*
 * Adapts a list adapter that CashierWrapperFactory supplies for a given item type to a
 * RecyclerView, forwarding count, view types, holder creation and binding to it. updateData hands
 * the list to that delegate and refreshes the whole list. The registered ItemEventListener is
 * attached to base holders as they are created. When the delegate yields no holder, a plain
 * PaymentMethodViewHolder on the normal item layout is used instead.
 */
package com.bytedance.sdk.empay.proguard.paymentadapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.ttcjpaysdk.integrated.counter.data.PaymentMethodInfo
import com.bytedance.sdk.empay.proguard.paymentlist.BasePaymentMethodViewHolder
import com.bytedance.sdk.empay.proguard.paymentlist.PaymentMethodViewHolder
import com.pangrowth.empay.R
import counter.ui.CashierWrapperFactory
import pay.counter.ui.PaymentMethodBaseAdapter

class PaymentMethodItemAdapter(
    private val context: Context,
    private val itemType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    private var itemEventListener: ItemEventListener? = null

    /**
     * Null if the factory has no adapter for itemType; count then becomes 0 and binding is
     * skipped.
     */
    private var delegate: PaymentMethodBaseAdapter? =
        CashierWrapperFactory.getMethodAdapter(context, itemType)

    interface ItemEventListener {
        fun onItemClick(info: PaymentMethodInfo)
        fun onItemDelete(info: PaymentMethodInfo)
    }

    fun setItemEventListener(listener: ItemEventListener?) {
        this.itemEventListener = listener
    }

    fun updateData(list: ArrayList<PaymentMethodInfo?>?) {
        delegate?.replaceItems(list)
        notifyDataSetChanged()
    }

    /**
     * The id equals the position, so an item's id changes whenever items before it are added or
     * removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * The listener current at creation time is passed on, so set it before the list is first laid
     * out.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder? =
            delegate?.onCreateViewHolder(parent, viewType)
        if (holder is BasePaymentMethodViewHolder) {
            holder.setItemEventListener(this.itemEventListener)
        }
        if (holder == null) {
            val v = inflater.inflate(R.layout.cj_pay_item_method_normal_layout, parent, false)
            holder = PaymentMethodViewHolder(v)
        }
        return holder
    }

    override fun getItemCount(): Int {
        // The explicit null check plus !! reads the var twice; both paths return 0 rows when no
        // delegate exists.
        return if (delegate != null) delegate!!.getItemCount() else 0
    }

    override fun getItemViewType(position: Int): Int {
        return if (delegate != null) delegate!!.getItemViewType(position) else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (delegate != null) {
            delegate!!.onBindViewHolder(holder, position)
        }
    }

}
