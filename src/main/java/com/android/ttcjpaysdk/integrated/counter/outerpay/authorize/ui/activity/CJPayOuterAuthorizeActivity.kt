/*
 * Runs the outer-pay authorize flow. initData shows loading and requests the authorize protocol.
 * onAuthorize then shows the AuthorizeViewHolder, or an error dialog if the call fails. Confirming
 * there sends the bind request. onBytePayBind then finishes, continues through a redirect schema,
 * or shows an error dialog or toast. Each exit first reports a result code through finishOuterPay:
 * "0" on completion, "1" on back or close, and "2" from the error dialog button or a "-1" pay
 * status.
 */
package com.android.ttcjpaysdk.integrated.counter.outerpay.authorize.ui.activity

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import app.authorize.AuthorizeEventReporter
import app.authorize.BindAuthorizeModel
import bind.BindPresenter
import app.bind.PayBindCallback
import app.mvp.BaseModel
import com.android.ttcjpaysdk.base.CJPayCallBackCenter
import com.android.ttcjpaysdk.base.CJPayConfig
import com.android.ttcjpaysdk.base.PayParams
import com.android.ttcjpaysdk.base.framework.mvp.MvpBaseLoggerActivity
import com.android.ttcjpaysdk.base.service.CJPayServiceManager
import com.android.ttcjpaysdk.base.service.IOuterPayService
import com.android.ttcjpaysdk.base.service.annotation.CJPayAutoWired
import com.android.ttcjpaysdk.base.service.annotation.CJPayRouter
import com.android.ttcjpaysdk.base.ui.data.CJPayButtonInfo
import com.android.ttcjpaysdk.integrated.counter.outerpay.authorize.bean.CJPayBindAuthorizeBean
import com.android.ttcjpaysdk.integrated.counter.outerpay.authorize.bean.CJPayBindBytePayBean
import com.android.ttcjpaysdk.ttcjpayapi.IGeneralPay
import com.bytedance.sdk.empay.proguard.dialog.DialogFactory
import com.bytedance.sdk.empay.proguard.toast.ToastUtils
import com.bytedance.sdk.empay.proguard.authorize.AuthorizeViewHolder
import com.pangrowth.empay.R
import paytype.PayTypeCache
import org.json.JSONObject

@CJPayRouter("/authorize/CJPayOuterAuthorizeActivity")
class CJPayOuterAuthorizeActivity :
    MvpBaseLoggerActivity<BindPresenter, AuthorizeEventReporter>(), PayBindCallback {

    /**
     * Injected by the router under "outer_pay_bean". When it is null, requests send an empty
     * bind_content and callbacks use mode 0.
     */
    @CJPayAutoWired("outer_pay_bean")
    @JvmField
    var outerPayBean: PayParams? = null

    private var rootView: View? = null
    private var authorizeRootView: RelativeLayout? = null
    /**
     * Stays null until a successful onAuthorize, so the earlier ?. calls on it do nothing.
     */
    private var authorizeDialog: AuthorizeViewHolder? = null

    /**
     * Resolved in initData. If it is null, loading, error dialogs and finish callbacks are all
     * skipped.
     */
    private var outerPayService: IOuterPayService? = null

    override fun bindViews() {
    }

    override fun createModel(): BaseModel {
        return BindAuthorizeModel()
    }

    override fun getLayout(): Int {
        return R.layout.cj_pay_activity_outer_authorize_layout
    }

    override fun initViews() {
        rootView = findViewById(R.id.cj_pay_single_fragment_activity_root_view)
        authorizeRootView = findViewById(R.id.cj_pay_outer_authorize_root)
    }

    override fun initActions() {
    }

    override fun initListeners() {
    }

    override fun needCustomStatusBar(): Boolean {
        return false
    }

    override fun initData() {
        // The service must be fetched before startLoading, and the app id set before the request
        // goes out.
        outerPayService =
            CJPayServiceManager.getInstance().getIService(IOuterPayService::class.java)
        outerPayService?.startLoading(this)
        CJPayCallBackCenter.getInstance().setAppId(outerPayBean?.getAppId())
        requestAuthProtocol()
    }

    /**
     * A bind request failed. The error is shown and reported as result "0", and the loading state
     * is cleared so the user can confirm again.
     */
    override fun onBindError(code: String?, msg: String?) {
        ToastUtils.showToast(this, msg, Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0)
        getLogger()?.reportAuthResult(
            result = "0", errorCode = code ?: "", errorMessage = msg ?: ""
        )
        authorizeDialog?.setLoading(false)
        getLogger()?.sendEvent(
            "onBindBytepayFail",
            buttonName = null, errorCode = code, errorMessage = msg
        )
    }

    /**
     * A success code either finishes the flow or follows redirect_url. A failure shows the
     * response's button dialog if one is given, or else a toast with msg or a network-error text.
     */
    override fun onBytePayBind(bytePayBean: CJPayBindBytePayBean?) {
        if (bytePayBean != null && bytePayBean.isResponseOK) {
            getLogger()?.reportAuthResult(
                result = "1", errorCode = bytePayBean.code, errorMessage = bytePayBean.msg
            )
            if (bytePayBean.is_complete) {
                finishOuterPay("0", "")
                finish()
            } else {
                // An empty redirect_url makes payWithSchema return at once, which leaves this
                // screen open with loading cleared below.
                payWithSchema(bytePayBean.redirect_url, bytePayBean.is_redirect_url_lynx)
            }
        } else {
            if (bytePayBean?.button_info != null) {
                // showBindButton returns false when the button text fields are missing, and the
                // toast is the fallback.
                val result = showBindButton(bytePayBean.button_info!!)
                if (!result) {
                    ToastUtils.showToast(this, getString(R.string.cj_pay_network_exception), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0)
                }
            } else {
                if (TextUtils.isEmpty(bytePayBean?.msg)) {
                    ToastUtils.showToast(this, getString(R.string.cj_pay_network_exception), Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0)
                } else {
                    ToastUtils.showToast(this, bytePayBean?.msg, Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0)
                }
            }
            getLogger()?.reportAuthResult(
                "0", bytePayBean?.code ?: "", bytePayBean?.msg ?: ""
            )
            getLogger()?.sendEvent(
                "onBindBytepayFail",
                errorCode = bytePayBean?.code,
                errorMessage = bytePayBean?.msg,
                buttonName = bytePayBean?.button_info?.main_title
            )
        }
        // Runs on every path, success included, so the confirm button never stays in loading.
        authorizeDialog?.setLoading(false)
    }

    /**
     * Success hides loading and builds the authorize view. Its confirm sends the bind request, and
     * its back button reports "1" and closes. Failure hides loading and shows a single-button
     * error dialog with an empty message.
     */
    override fun onAuthorize(authorizeBriefInfo: CJPayBindAuthorizeBean?) {
        if (authorizeBriefInfo != null &&
            authorizeBriefInfo.isResponseOK
        ) {
            outerPayService?.hideLoading(
                context = this,
                result = true,
                haveCoinResult = true
            )
            authorizeDialog = AuthorizeViewHolder(
                authorizeRootView,
                authorizeBriefInfo,
                object : AuthorizeViewHolder.AuthorizeListener {
                    override fun onAgreementClick(url: String) {
                        getLogger()?.reportAuthClick(url)
                    }

                    override fun onConfirm(url: String) {
                        requestBindBytePay()
                        getLogger()?.reportAuthClick(url)
                    }

                    override fun onBackClick() {
                        finishOuterPay("1", "")
                        getLogger()?.reportAuthClick("关闭")
                        finish()
                    }
                })
            authorizeDialog?.animateLayout(true)
            getLogger()?.reportAuthShow()
        } else {
            outerPayService?.hideLoading(
                context = this,
                result = false,
                haveCoinResult = false
            )
            outerPayService?.showSingleBtnErrorDialog(this, outerPayBean?.mode ?: 0, "")
        }
    }

    /**
     * A failure fetching the authorize protocol shows an error dialog with the message, defaulting
     * to empty, and logs the event.
     */
    override fun onPayFailed(code: String?, msg: String?) {
        outerPayService?.showSingleBtnErrorDialog(this, outerPayBean?.mode ?: 0, msg ?: "")
        getLogger()?.sendEvent(
            "onFetchAuthProtocolFail",
            buttonName = null, errorCode = code, errorMessage = msg
        )
    }

    override fun onBackPressed() {
        // The result is reported before super finishes the activity.
        finishOuterPay("1", "")
        super.onBackPressed()
    }

    /**
     * Wraps the schema as {"schema": ...} and hands it to the general pay entry, with type 98 when
     * isLynx and 99 otherwise.
     */
    private fun payWithSchema(schema: String?, isLynx: Boolean) {
        if (TextUtils.isEmpty(schema)) {
            return
        }
        try {
            val jsonSchema = JSONObject()
            jsonSchema.put("schema", schema)
            CJPayCallBackCenter.getInstance().getGeneralPay()?.pay(
                this,
                jsonSchema.toString(),
                if (isLynx) 98 else 99,
                "",
                "",
                "",
                "from_native",
                CJPayConfig.Companion.getH5Domain(PayTypeCache.payType),
                object : IGeneralPay.IGeneralPayCallback{
                    override fun onResult(result: Int, data: String?) {
                        // The result is read from the "code" field of data. "0" finishes with "0",
                        // "-1" finishes with "2", and any other value leaves this screen open.
                        val status = JSONObject(data).optString("code", "")
                        if ("0" == status) {
                            finishOuterPay("0", "")
                            finish()
                        } else if ("-1" == status) {
                            finishOuterPay("2", "")
                            finish()
                        }
                    }
                })

        } catch (e: Exception) {
            // Errors while building or sending the request are only logged, and the activity stays
            // open.
            getLogger()?.sendEvent(
                "executeLynxProcess",
                buttonName = null,
                errorCode = null,
                errorMessage = "Parser error: $e"
            )
        }
    }

    // Reports the result code back to the outer pay caller
    private fun finishOuterPay(payResultCode: String, payResultMsg: String) {
        // Passes mode 0 when outerPayBean is absent.
        outerPayService?.onFinishCallback(
            this,
            outerPayBean?.mode ?: 0,
            payResultCode,
            payResultMsg
        )
    }

    /**
     * By operator precedence the check reads (main_title empty AND page_desc empty) OR button_desc
     * empty. For example, title "A" with empty page_desc and button "OK" shows the dialog, while
     * any empty button_desc returns false.
     */
    private fun showBindButton(buttonInfo: CJPayButtonInfo): Boolean {
        if (TextUtils.isEmpty(buttonInfo.main_title) && TextUtils.isEmpty(buttonInfo.page_desc) || TextUtils.isEmpty(
                buttonInfo.button_desc
            )
        ) {
            return false
        }
        // Hides the authorize layout before the dialog replaces it.
        authorizeDialog?.animateLayout(false)
        val builder = DialogFactory.newBuilder(this)
            .setSingleButtonListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The dialog's only button reports "2", closes the dialog and ends the
                    // activity.
                    finishOuterPay("2", "")
                    dismissCommonDialog()
                    finish()
                }
            })
            .setTitle(buttonInfo.main_title)
            .setTitleBold(true)
            .setTitleColor(this.resources.getColor(R.color.cj_pay_color_black_161823))
            .setContent(buttonInfo.page_desc)
            .setSingleButtonText(buttonInfo.button_desc)
            .setSingleButtonBold(true)
            .setSingleButtonColor(this.resources.getColor(R.color.cj_pay_color_black_161823))
            .setWidth(280)
        showCommonDialog(builder)
        return true
    }

    /**
     * Runs when the authorize view confirms, and sends the same bind_content as the authorize
     * request.
     */
    private fun requestBindBytePay() {
        val params: MutableMap<String, String> = HashMap()
        params["bind_content"] = outerPayBean?.getParam("bind_content") ?: ""
        getPresenter()?.bytePay(params)
    }

    /**
     * The first request of the flow, started from initData, with an empty bind_content when the
     * param or bean is missing.
     */
    private fun requestAuthProtocol() {
        val params: MutableMap<String, String> = HashMap()
        params["bind_content"] = outerPayBean?.getParam("bind_content") ?: ""
        getPresenter()?.authorize(params)
    }

}
