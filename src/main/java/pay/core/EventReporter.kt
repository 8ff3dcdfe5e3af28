/*
 * Forwards a payment event key to FunReportSdk with an amount of zero in CNY.
 */
package pay.core

import com.`fun`.report.sdk.FunReportSdk

object EventReporter {

    @JvmStatic
    fun report(eventKey : String) {
        FunReportSdk.getInstance().reportPayEvent(eventKey, 0.0, FunReportSdk.PaymentCurrency.CNY, null)
    }
}
