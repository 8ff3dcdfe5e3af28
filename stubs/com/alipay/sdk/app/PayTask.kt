// Stand-in for the Alipay SDK's PayTask (and the Alipay app behind it): a pay answers 9000 only for an order the stand-in pay server holds as paid; otherwise the user cancelled (6001).
package com.alipay.sdk.app

import android.app.Activity
import android.net.Uri
import stubserver.PayRoutes

class PayTask(private val activity: Activity) {

    fun getVersion(): String = "15.0.0"

    /** The same pay as [payV2], answered as one string: resultStatus={..};memo={..};result={..} */
    fun pay(orderInfo: String, showPayLoading: Boolean): String =
        payV2(orderInfo, showPayLoading).let { "resultStatus={${it["resultStatus"]}};memo={${it["memo"]}};result={${it["result"]}}" }

    /** [orderInfo] is the pay server's order string; its out_trade_no names the order. */
    fun payV2(orderInfo: String, showPayLoading: Boolean): Map<String, String> {
        val orderId = Uri.parse("?$orderInfo").getQueryParameter("out_trade_no")
        val paid = orderId != null && PayRoutes.isPaid(orderId)
        return mapOf(
            "resultStatus" to if (paid) "9000" else "6001",
            "memo" to if (paid) "" else "用户中途取消",
            "result" to if (paid) orderInfo else ""
        )
    }
}
