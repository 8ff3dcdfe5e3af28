/*
 * Base for lists of payment methods. It keeps the items and a selected index, while subclasses
 * supply the view holders, binding, view types and item count.
 */
package pay.counter.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.ttcjpaysdk.integrated.counter.data.PaymentMethodInfo

abstract class PaymentMethodAdapter(context: Context) {
    val inflater: LayoutInflater = LayoutInflater.from(context)
    val items: ArrayList<PaymentMethodInfo?> = arrayListOf()
    /**
     * Starts at 0 and changes only through updateSelectedIndex, with no bounds check against
     * items.
     */
    private var selectedIndex: Int = 0

    /**
     * A null list just clears the items; nothing here notifies a view of the change.
     */
    open fun replaceItems(list: ArrayList<PaymentMethodInfo?>?) {
        items.clear()
        items.addAll(list.orEmpty())
    }

    abstract fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    fun updateSelectedIndex(index: Int) {
        selectedIndex = index
    }

    abstract fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)

    abstract fun getItemViewType(position: Int): Int

    abstract fun getItemCount(): Int

    companion object Const
}
