package counter.ui

import app.mvp.BaseView
import com.android.ttcjpaysdk.integrated.counter.data.QuerySignInfo

/**
 * View callbacks for a sign-info query, giving either the QuerySignInfo or an error message.
 */
interface SignInfoView : BaseView {
    fun onSignInfo(response: QuerySignInfo)
    fun onSignError(msg: String)
}
