/*
 * Shows the user's subscription records in a list and lets them request a refund for an eligible
 * record. onCreate loads the records in a lifecycle coroutine into the shared records list, and
 * the inner adapter reads that list by position. The adapter is attached only after the list is
 * filled. Each row's refund label opens a confirmation dialog. The dialog's positive button calls
 * the refund endpoint and reports the outcome as a toast.
 */
package com.tools.pay.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tools.pay.PaySdk
import com.tools.pay.R
import kotlinx.coroutines.launch
import app.pay3.SubscribeRecord
import pay.core.PayAlertBuilder
import pay.core.PayToast

class SubRecordActivity : AppCompatActivity() {
    /**
     * Backing list shared by onCreate and RecordAdapter; it is cleared and refilled after the
     * fetch, and the adapter only reads it.
     */
    private val records = ArrayList<SubscribeRecord>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = Color.WHITE
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        setContentView(R.layout.pay_sdk_sub_list)
        findViewById<View>(R.id.back).setOnClickListener { onBackClick(it) }
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        lifecycleScope.launch {
            val response = PaySdk.fetchSubscribeRecord()
            records.clear()
            // A null response is treated as no records, so the empty view shows instead of an
            // error.
            records.addAll(response ?: emptyList())
            // Attaching the adapter only after the list is filled lets it report the final size
            // without a change notification.
            recyclerView.adapter = RecordAdapter()
            findViewById<View>(R.id.empty).visibility =
                if (records.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private inner class RecordAdapter : RecyclerView.Adapter<RecordViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordViewHolder {
            return RecordViewHolder(
                layoutInflater.inflate(R.layout.pay_sdk_sub_item, parent, false)
            )
        }

        override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
            val item = records[position]
            holder.subTitleView.text = item.title
            holder.startTimeView.text = item.vipStartTimeStr
            holder.endTimeView.text = item.vipEndTimeStr
            holder.nameView.text = item.appName
            holder.payChannelView.text = item.channelStr
            holder.payTimeView.text = item.payTimeStr
            holder.orderView.text = item.payOrderId
            // Codes 0 to 3 each map to their own refund-state label; any other value gets the
            // fallback label.
            val statusStr = when (item.refundOrderStatus) {
                0 -> "退款中"
                1 -> "退款成功"
                2 -> "退款失败"
                3 -> "申请退款"
                else -> "会员已过期"
            }
            holder.refundView.text = statusStr
            // The label is enabled only when vipExpireStatus is 1 and refundOrderStatus is 3. For
            // example, refund status 3 with expire status 0 shows the code-3 label but disabled.
            holder.refundView.isEnabled =
                item.vipExpireStatus == 1 && item.refundOrderStatus == 3
            // The listener captures the record bound at this moment, so a recycled holder acts on
            // whichever record it was last bound to.
            holder.refundView.setOnClickListener { onRefundClick(it, item) }
        }

        override fun getItemCount(): Int {
            return records.size
        }

        private fun onRefundClick(view: View, record: SubscribeRecord) {
            // Only the dialog's positive button starts the refund, and it runs in the activity's
            // lifecycle scope, so the call is cancelled along with the activity.
            PayAlertBuilder(this@SubRecordActivity)
                .setMessage("退款之后您将不再免费享受会员服务，确认退款吗")
                .setPositiveButton(getString(R.string.ok)) {
                    lifecycleScope.launch {
                        val response = PaySdk.refundAndFeedback(
                            record.payOrderId,
                            record.channel,
                        )
                        // Success needs a non-null response and message with isSuccess true.
                        // Otherwise the failure text is shown with messageInfo appended, or with
                        // nothing appended when it is null.
                        if (response?.message?.isSuccess == true) {
                            PayToast.showRes(R.string.pay_sdk_refund_success)
                        } else {
                            PayToast.showText(
                                "${getString(R.string.pay_sdk_refund_fail)}${response?.message?.messageInfo ?: ""}"
                            )
                        }
                    }
                }
                .show()
        }
    }

    private inner class RecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val subTitleView = itemView.findViewById<TextView>(R.id.sub_title)
        val startTimeView = itemView.findViewById<TextView>(R.id.start_time)
        val endTimeView = itemView.findViewById<TextView>(R.id.end_time)
        val nameView = itemView.findViewById<TextView>(R.id.name)
        val payChannelView = itemView.findViewById<TextView>(R.id.pay_channel)
        val payTimeView = itemView.findViewById<TextView>(R.id.pay_time)
        val orderView = itemView.findViewById<TextView>(R.id.order)
        val refundView = itemView.findViewById<TextView>(R.id.refund)
    }

    companion object
}
