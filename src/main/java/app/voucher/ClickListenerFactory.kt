/*
 * Builds click listeners that close a dialog-driven flow according to a numeric close type. Each
 * click runs the caller's callback first, then may dismiss the dialog. Then, when an activity was
 * given, it opens customer chat, records a result code on the shared CJPayCallBackCenter before
 * going back, just goes back, or does nothing.
 */
package app.voucher

import android.app.Activity
import android.view.View
import app.pay2.ServiceLauncher
import com.android.ttcjpaysdk.base.CJPayCallBackCenter
import com.android.ttcjpaysdk.base.CJPayConfig
import com.bytedance.sdk.empay.proguard.dialog.DialogRef

object ClickListenerFactory {
    interface ClickCallback {
        fun onAction()
    }

    @JvmStatic
    fun createClickListener(closeType: Int, dialog: DialogRef?, activity: Activity?, callback: ClickCallback?) =
        object : View.OnClickListener {
            override fun onClick(v: View) {
                callback?.onAction()
                // Dismissal depends only on ServiceLauncher.isNotCancelCode, not on the activity,
                // so with a null activity only the callback and this dismissal happen.
                if (ServiceLauncher.isNotCancelCode(closeType)) dialog?.dismiss()
                if (activity != null) {
                    when (closeType) {
                        13 -> {
                            ServiceLauncher.openCustomerChat(activity, CJPayConfig())
                        }
                        1 -> {
                            // setResultCode returns a result object or null; when it is present,
                            // the callBackInfo read from the center's current result is copied
                            // onto it before the activity goes back.
                            val result = CJPayCallBackCenter.getInstance().setResultCode(104)
                            if (result != null) {
                                result.setCallBackInfo(CJPayCallBackCenter.getInstance().result?.callBackInfo)
                            }
                            activity.onBackPressed()
                        }
                        2 -> {
                            activity.onBackPressed()
                        }
                        3 -> {
                            // Same steps as close type 1, but with result code 113.
                            val result = CJPayCallBackCenter.getInstance().setResultCode(113)
                            if (result != null) {
                                result.setCallBackInfo(CJPayCallBackCenter.getInstance().result?.callBackInfo)
                            }
                            activity.onBackPressed()
                        }
                        5 -> {
                            activity.onBackPressed()
                        }
                        // Close types 4 and 6 leave the activity untouched.
                        4, 6 -> {
                        }
                        else -> {
                            // Any unlisted close type, such as 0 or 7, gets the same result code
                            // 104 and back navigation as close type 1.
                            val result = CJPayCallBackCenter.getInstance().setResultCode(104)
                            if (result != null) {
                                result.setCallBackInfo(CJPayCallBackCenter.getInstance().result?.callBackInfo)
                            }
                            activity.onBackPressed()
                        }
                    }
                }
            }
        }
}
