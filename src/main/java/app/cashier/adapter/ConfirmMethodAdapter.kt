/*
 * Adapts a list of PaymentMethodInfo items into RecyclerView rows for a confirmation screen. Each
 * row's view type comes from the item's paymentType and picks one of two layouts in
 * onCreateViewHolder. onBindViewHolder then hands the item at the same position to the holder's
 * bind. Every item must be a PaymentMethodInfo, or the casts in getItemViewType and
 * onBindViewHolder throw.
 */
package app.cashier.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.ttcjpaysdk.integrated.counter.data.PaymentMethodInfo
import com.bytedance.sdk.empay.proguard.paymentlist.ExtendedPaymentViewHolder
import com.bytedance.sdk.empay.proguard.paymentlist.BasePaymentMethodViewHolder
import com.pangrowth.empay.R
import pay.counter.ui.PaymentMethodAdapter

/**
 * 二次确认页面的适配器
 */
class ConfirmMethodAdapter(context: Context) : PaymentMethodAdapter(context) {

    override fun getItemViewType(position: Int): Int {
        // "addcard" and "quickpay" share type 0 and the group layout. Any other paymentType,
        // including an unknown one, gets type 1 and the single layout.
        return when ((items[position] as PaymentMethodInfo).paymentType) {
            "addcard" -> 0
            "quickpay" -> 0
            else -> 1
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            // Both branches build the same holder class and differ only in the inflated layout.
            // Passing false attaches the view through the RecyclerView instead of adding it to the
            // group here.
            0 -> ExtendedPaymentViewHolder(
                inflater.inflate(
                    R.layout.cj_pay_item_confirm_group_type_layout,
                    group,
                    false
                )
            )

            1 -> ExtendedPaymentViewHolder(
                inflater.inflate(
                    R.layout.cj_pay_item_confirm_single_type_layout,
                    group,
                    false
                )
            )

            else -> ExtendedPaymentViewHolder(
                inflater.inflate(
                    R.layout.cj_pay_item_confirm_single_type_layout,
                    group,
                    false
                )
            )
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder that is not a BasePaymentMethodViewHolder is left unbound, and its row keeps
        // whatever it last showed.
        val item = items[position] as PaymentMethodInfo
        (holder as? BasePaymentMethodViewHolder)?.let {
            it.bind(item)
        }
    }
}
