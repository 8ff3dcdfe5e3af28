/*
 * Unsubscribes through PaySdk while a loading dialog is shown, then shows one of three alerts:
 * success, still in progress for code "H4041", or failure with a button that opens Alipay. Closing
 * the success or in-progress alert reloads the activity's subscription info through
 * SubInfoActivity.loadInfo. The failure alert reloads nothing.
 */
package com.tools.pay

import android.content.DialogInterface
import com.tools.pay.ui.SubInfoActivity
import pay.core.PayAlertBuilder

/**
 * 取消订阅流程
 */

internal class CancelSubscriptionFlow(
    private val activity: SubInfoActivity
) {

    suspend fun cancelSubscription() {
        PaySdk.showLoadingDialog(activity)
        val code = PaySdk.unsubscribe()
        PaySdk.dismissLoadingDialog(activity)
        // A null result or a null message counts as failure here and falls through to the when
        // below.
        if (code?.message?.isSuccess == true) {
            val dialog = PayAlertBuilder(activity)
                .setMessage(activity.getString(R.string.pay_sdk_cancel_sub_suc))
                .setPositiveButton(activity.getString(R.string.ok), null)
            dialog.setOnDismissListener { onCancelSuccessDismiss(activity, it) }
            dialog.show()
        } else {
            // A null messageInfo and any code other than "H4041" land in the else branch and show
            // the Alipay failure alert.
            when (code?.message?.messageInfo) {
                "H4041" -> {
                    // 取消订阅处理中
                    val dialog = PayAlertBuilder(activity)
                        .setMessage(activity.getString(R.string.pay_sdk_cancel_sub_doing))
                        .setPositiveButton(activity.getString(R.string.ok), null)
                    dialog.setOnDismissListener { onCancelDoingDismiss(activity, it) }
                    dialog.show()
                }
                else -> {
                    // This alert sets no dismiss listener, so the subscription info is not
                    // reloaded after a failure.
                    PayAlertBuilder(activity)
                        .setMessage(activity.getString(R.string.pay_sdk_cancel_alipay_sub_fail))
                        .setButton(activity.getString(R.string.pay_sdk_open_alipay)) {
                            PaySdk.openAlipay()
                        }
                        .show()
                }
            }
        }
    }

    /**
     * The success alert calls this when it is dismissed, so the page shows the new subscription
     * state.
     */
    private fun onCancelSuccessDismiss(activity: SubInfoActivity, di: DialogInterface?) {
        SubInfoActivity.loadInfo(activity)
    }

    private fun onCancelDoingDismiss(activity: SubInfoActivity, di: DialogInterface?) {
        SubInfoActivity.loadInfo(activity)
    }
}
