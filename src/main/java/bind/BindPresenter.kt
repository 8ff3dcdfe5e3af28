/*
 * Forwards bind requests from the view layer to the model and routes each model callback back to
 * the view. Authorize results go to onAuthorize or onPayFailed, and byte-pay bind results go to
 * onBytePayBind or onBindError. Both model and rootView are reached through safe calls, so a null
 * model or a detached view silently drops the request or the result.
 */
package bind

import app.authorize.BindAuthorizeModel
import app.bind.PayBindCallback
import network.BindCallback
import com.android.ttcjpaysdk.integrated.counter.outerpay.authorize.bean.CJPayBindAuthorizeBean
import com.android.ttcjpaysdk.integrated.counter.outerpay.authorize.bean.CJPayBindBytePayBean
import app.mvp.BasePresenter

class BindPresenter: BasePresenter<BindAuthorizeModel, PayBindCallback>() {

    fun authorize(params: Map<String, String>) {
        model?.queryBindAuthorizeInfo(params, object : BindCallback<CJPayBindAuthorizeBean> {
            override fun onSuccess(bean: CJPayBindAuthorizeBean) {
                rootView?.onAuthorize(bean)
            }

            override fun onFailure(code: String, message: String) {
                rootView?.onPayFailed(code, message)
            }
        })
    }

    fun bytePay(params: Map<String, String>) {
        model?.bindBytepay(params, object : BindCallback<CJPayBindBytePayBean> {
            override fun onSuccess(bean: CJPayBindBytePayBean) {
                rootView?.onBytePayBind(bean)
            }

            override fun onFailure(code: String, message: String) {
                rootView?.onBindError(code, message)
            }
        })
    }
}
