/*
 * Declares what a binding presenter reports back to its view: authorization and byte-pay bind
 * results, bind errors and payment failures. It also requires a non-null Context in place of the
 * base view's.
 */
package app.bind

import android.content.Context
import app.mvp.BaseView
import com.android.ttcjpaysdk.integrated.counter.outerpay.authorize.bean.CJPayBindAuthorizeBean
import com.android.ttcjpaysdk.integrated.counter.outerpay.authorize.bean.CJPayBindBytePayBean

interface PayBindCallback : BaseView {
    fun onAuthorize(bean: CJPayBindAuthorizeBean?)
    fun onBindError(code: String?, msg: String?)
    fun onBytePayBind(bean: CJPayBindBytePayBean?)
    fun onPayFailed(payType: String?, failureReason: String?)
    override fun getContext(): Context
}
