/*
 * Shows one line per pay channel, built after every channel has been queried, and offers
 * cancelling and the subscription record.
 */
package com.tools.pay.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.tools.pay.CancelSubscriptionFlow
import com.tools.pay.PaySdk
import com.tools.pay.R
import java.text.SimpleDateFormat
import kotlinx.coroutines.launch

/**
 * 订阅信息：每个渠道（extra "channels"）的续费状态，取消订阅，订阅记录入口
 */
class SubInfoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pay_sdk_sub_info)
        findViewById<View>(R.id.back).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.cancel_sub).setOnClickListener {
            // The cancel flow runs in the activity's lifecycle scope, so it stops when the
            // activity is destroyed.
            lifecycleScope.launch { CancelSubscriptionFlow(this@SubInfoActivity).cancelSubscription() }
        }
        findViewById<View>(R.id.sub_record).setOnClickListener {
            startActivity(Intent(this, SubRecordActivity::class.java))
        }
        loadInfo(this)
    }

    companion object {
        fun loadInfo(activity: SubInfoActivity) {
            // With no "channels" extra, only channel 1 is shown.
            val channels = activity.intent.getIntArrayExtra("channels") ?: intArrayOf(1)
            activity.lifecycleScope.launch {
                // The queries run one after another, in the order of the extra, because each
                // suspends inside map.
                val lines = channels.map { channel ->
                    val info = PaySdk.queryPayChannel(channel)
                    val name = PaySdk.getChannelName(channel)
                    // Only a renewal status of 1 counts as active; a null info or any other status
                    // gives the no-subscription line.
                    if (info?.renewalStatus == 1) {
                        // A missing next time formats as 0 ms, which is the epoch date in the
                        // device's time zone.
                        val next = SimpleDateFormat("yyyy/MM/dd").format(info.nextTime ?: 0L)
                        // The amount is divided by 100.0, so 1990 is shown as 19.9.
                        activity.getString(R.string.pay_sdk_sub_active, name, next, (info.amount ?: 0L) / 100.0)
                    } else {
                        activity.getString(R.string.pay_sdk_sub_none, name)
                    }
                }
                // The text is set once, after every channel has answered.
                activity.findViewById<TextView>(R.id.sub_info).text = lines.joinToString("\n")
            }
        }
    }
}
