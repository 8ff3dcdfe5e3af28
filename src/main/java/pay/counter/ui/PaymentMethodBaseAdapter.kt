/*
 * The same item storage as PaymentMethodAdapter, but without a selected index; subclasses provide
 * the view types, holders, binding and count.
 */
package pay.counter.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.ttcjpaysdk.integrated.counter.data.PaymentMethodInfo

abstract class PaymentMethodBaseAdapter(context: Context) {
    val items = arrayListOf<PaymentMethodInfo?>()
    val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Replaces the contents in place, and a null list leaves items empty; the list object held in
     * items is never replaced.
     */
    open fun replaceItems(list: ArrayList<PaymentMethodInfo?>?) {
        items.clear()
        items.addAll(list.orEmpty())
    }

    abstract fun getItemViewType(position: Int): Int

    abstract fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    abstract fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)

    abstract fun getItemCount(): Int
}
