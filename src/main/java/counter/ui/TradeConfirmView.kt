/*
 * View callbacks for two requests, trade confirmation and trade query. Each reports either its
 * response bean or an error message string.
 */
package counter.ui

import app.mvp.BaseView
import com.android.ttcjpaysdk.integrated.counter.data.CounterTradeConfirmResponseBean
import com.android.ttcjpaysdk.integrated.counter.data.TradeQueryBean

interface TradeConfirmView : BaseView {
    fun onConfirmSuccess(response: CounterTradeConfirmResponseBean)
    fun onConfirmError(msg: String)
    fun onTradeQuerySuccess(response: TradeQueryBean)
    fun onTradeQueryError(msg: String)
}
