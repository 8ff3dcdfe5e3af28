/*
 * View callbacks that report either a trade query's TradeQueryBean or a failure message.
 */
package counter.ui

import app.mvp.BaseView
import com.android.ttcjpaysdk.integrated.counter.data.TradeQueryBean

interface TradeQueryView : BaseView {
    fun onQuerySuccess(response: TradeQueryBean)
    fun onQueryFailed(msg: String)
}
