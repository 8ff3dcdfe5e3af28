// Stand-in for the cashier SDK's other modules, registered with the service registry as a host registers them: the
// outer-pay service (loading, error dialog, the bind process that opens the authorize page, results to the outer
// callback), the agreement viewer, the H5 page opener, the general pay (it pays nothing: every pay answers failure) and
// the two counter modules, which count their preloads, and the normal counter style, whose confirm page and method list
// use the cashier's own adapters (the other styles fall back to it).
package cjpay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import app.cashier.adapter.ConfirmMethodAdapter
import app.cashier.adapter.MethodListAdapter
import com.android.ttcjpaysdk.base.CJPayCallBackCenter
import com.android.ttcjpaysdk.base.PayParams
import com.android.ttcjpaysdk.base.service.CJOuterPayCallback
import com.android.ttcjpaysdk.base.service.CJPayServiceManager
import com.android.ttcjpaysdk.base.service.ICJPayAgreementService
import com.android.ttcjpaysdk.base.service.ICJPayFrontCounterService
import com.android.ttcjpaysdk.base.service.ICJPayIntegratedCounterService
import com.android.ttcjpaysdk.base.service.ICJPayH5Service
import com.android.ttcjpaysdk.base.service.ICJPayIntegratedNormalService
import com.android.ttcjpaysdk.base.service.IOuterPayService
import com.android.ttcjpaysdk.base.service.bean.H5ParamBuilder
import com.android.ttcjpaysdk.integrated.counter.outerpay.authorize.ui.activity.CJPayOuterAuthorizeActivity
import com.android.ttcjpaysdk.ttcjpayapi.IGeneralPay
import com.bytedance.sdk.empay.proguard.aw.ConfirmWrapper
import com.bytedance.sdk.empay.proguard.aw.MethodWrapper
import com.bytedance.sdk.empay.proguard.outerpay.OuterPayLauncher
import org.json.JSONObject

object CJPayHostModules {
    /** Whether the outer-pay loading shows. */
    var loading = false
        private set

    /** The outer-pay error dialog's message, once shown. */
    var errorDialogMessage: String? = null
        private set

    /** The result codes handed to onFinishCallback, in order. */
    val finishCodes = mutableListOf<String>()

    /** The urls the H5 service opened, in order. */
    val openedUrls = mutableListOf<String>()

    /** The schemas the general pay was asked to open, in order. */
    val generalPaySchemas = mutableListOf<String>()

    /** How often each counter module was preloaded: integrated, front. */
    var preloads = listOf(0, 0)
        private set

    fun register() {
        val services = CJPayServiceManager.getInstance()
        services.registerIService(IOuterPayService::class.java, OuterPay)
        services.registerIService(ICJPayAgreementService::class.java, Agreement)
        services.registerIService(ICJPayH5Service::class.java, H5)
        services.registerIService(ICJPayIntegratedCounterService::class.java, IntegratedCounter)
        services.registerIService(ICJPayFrontCounterService::class.java, FrontCounter)
        services.registerIService(ICJPayIntegratedNormalService::class.java, NormalStyle)
        CJPayCallBackCenter.getInstance().setGeneralPay(GeneralPay)
        preloads = listOf(0, 0)
        loading = false
        errorDialogMessage = null
        finishCodes.clear()
        openedUrls.clear()
        generalPaySchemas.clear()
    }

    private object OuterPay : IOuterPayService {
        override fun startLoading(activity: Activity) {
            loading = true
        }

        override fun hideLoading(context: Activity, result: Boolean, haveCoinResult: Boolean) {
            loading = false
        }

        override fun showSingleBtnErrorDialog(activity: Activity, mode: Int, msg: String) {
            errorDialogMessage = msg
        }

        override fun onFinishCallback(activity: Activity, mode: Int, code: String, msg: String) {
            finishCodes += code
            CJPayCallBackCenter.getInstance().getOuterPayCallback()
                ?.onPayResult(JSONObject().put("code", code).put("msg", msg).toString())
        }

        /** Opens the authorize page with the link's params; the callback takes the result. */
        override fun startOuterProcess(activity: Activity, intent: Intent, hostJson: JSONObject?, callback: CJOuterPayCallback?) {
            CJPayCallBackCenter.getInstance().setOuterPayCallback(callback)
            val query = intent.data?.let { OuterPayLauncher.parseQueryParams(it) } ?: emptyMap()
            val bean = PayParams(extraParams = HashMap(query), packageUrl = query["payInfo"] ?: "")
            activity.startActivity(Intent(activity, CJPayOuterAuthorizeActivity::class.java).putExtra("outer_pay_bean", bean))
        }
    }

    private object Agreement : ICJPayAgreementService {
        override fun startCJPayAgreementActivity(context: Context?, protocols: ArrayList<JSONObject>, showNextButton: Boolean, extra: Any?) {}
    }

    private object H5 : ICJPayH5Service {
        override fun startH5(builder: H5ParamBuilder) {
            openedUrls += builder.getUrl()
        }
    }

    private object GeneralPay : IGeneralPay {
        override fun pay(activity: Activity, data: String, type: Int, merchantId: String, appId: String, extra: String,
                         from: String, domain: String, callback: IGeneralPay.IGeneralPayCallback?) {
            generalPaySchemas += JSONObject(data).optString("schema")
            callback?.onResult(0, JSONObject().put("code", "-1").toString())
        }
    }

    private object IntegratedCounter : ICJPayIntegratedCounterService {
        override fun preLoad() {
            preloads = listOf(preloads[0] + 1, preloads[1])
        }
    }

    private object FrontCounter : ICJPayFrontCounterService {
        override fun preLoad() {
            preloads = listOf(preloads[0], preloads[1] + 1)
        }
    }

    private object NormalStyle : ICJPayIntegratedNormalService {
        override fun getConfirmWrapper(view: View?): Any = ConfirmWrapper(view)

        override fun getConfirmAdapter(context: Context?): Any? = context?.let { ConfirmMethodAdapter(it) }

        override fun getMethodWrapper(view: View?): Any = MethodWrapper(view)

        override fun getMethodAdapter(context: Context?): Any? = context?.let { MethodListAdapter(it) }
    }
}
