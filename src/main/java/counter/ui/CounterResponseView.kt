/*
 * View callbacks for a counter response or an error message, each passed the caller's
 * isConfirmCall flag.
 */
package counter.ui

import app.mvp.BaseView
import com.android.ttcjpaysdk.integrated.counter.data.CounterResponseBean

interface CounterResponseView : BaseView {
    fun showCounterResponse(bean: CounterResponseBean, isConfirmCall: Boolean)
    fun showErrorMessage(msg: String, isConfirmCall: Boolean)
}
