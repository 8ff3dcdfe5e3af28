/*
 * Adapts PaymentMethodInfo items into rows for a method-selection list. getItemViewType sorts each
 * item into a normal row or an add-card row by its paymentType. onCreateViewHolder turns that type
 * into a PaymentMethodViewHolder or an AddCardViewHolder. onBindViewHolder passes the item to the
 * holder's bind. Items are cast to PaymentMethodInfo, so an item of any other type throws.
 */
package app.cashier.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.ttcjpaysdk.integrated.counter.data.PaymentMethodInfo
import com.bytedance.sdk.empay.proguard.paymentlist.AddCardViewHolder
import com.bytedance.sdk.empay.proguard.paymentlist.BasePaymentMethodViewHolder
import com.bytedance.sdk.empay.proguard.paymentlist.PaymentMethodViewHolder
import com.pangrowth.empay.R
import pay.counter.ui.PaymentMethodBaseAdapter

/**
 * 方式选择列表的适配器
 */
class MethodListAdapter(context: Context) : PaymentMethodBaseAdapter(context) {

    /**
     * These two values are the only view types getItemViewType produces. onCreateViewHolder must
     * keep matching them, or rows fall to its default branch.
     */
    companion object {
        private const val ITEM_TYPE_NORMAL = 0
        private const val ITEM_TYPE_ADD_CARD = 1
    }

    override fun getItemViewType(position: Int): Int {
        // Only "addnormalcard" becomes an add-card row. "quickpay", "addspecificcard" and every
        // other value, including unknown ones, become normal rows.
        return when ((items[position] as PaymentMethodInfo).paymentType) {
            "addnormalcard" -> ITEM_TYPE_ADD_CARD
            "quickpay" -> ITEM_TYPE_NORMAL
            "addspecificcard" -> ITEM_TYPE_NORMAL
            else -> ITEM_TYPE_NORMAL
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * All three branches inflate the same cj_pay_item_method_normal_layout; only add-card has its
     * own holder class. getItemViewType here returns only the two constants, so the else branch
     * is not reached from this class.
     */
    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            ITEM_TYPE_NORMAL -> PaymentMethodViewHolder(
                inflater.inflate(
                    R.layout.cj_pay_item_method_normal_layout,
                    group,
                    false
                )
            )
            // The add-card row reuses the normal layout, so the holder class alone decides how the
            // row differs.
            ITEM_TYPE_ADD_CARD -> AddCardViewHolder(
                inflater.inflate(
                    R.layout.cj_pay_item_method_normal_layout,
                    group,
                    false
                )
            )
            else -> PaymentMethodViewHolder(
                inflater.inflate(
                    R.layout.cj_pay_item_method_normal_layout,
                    group,
                    false
                )
            )
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The item is read again by position, so the adapter's items must not change between the
        // type lookup and the bind without a notify call.
        val item = items[position] as PaymentMethodInfo
        (holder as? BasePaymentMethodViewHolder)?.let {
            it.bind(item)
        }
    }
}
