package com.jzdj.orange.video.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tools.pay.PaySdk
import com.tools.pay.PaySdkCore
import wxpay.WxPayManager

/**
 * WeChat returns the pay result here; it goes on to the waiting PaySdkCore.callPay, and to the
 * cashier's WeChat request sent under the same prepay id.
 * A host that set UiBridge.wxHandler handles the intent and sees the response first.
 */
open class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps getIntent current for the reused activity.
        setIntent(intent)
        handle(intent)
    }

    private fun handle(intent: Intent) {
        val wxHandler = PaySdk.payConfig.uiBridge?.wxHandler
        if (wxHandler != null) {
            wxHandler.handleIntent(intent, this)
        } else if (WXAPIFactory.createWXAPI(this, null).handleIntent(intent, this) != true) {
            finish()
        }
    }

    override fun onReq(req: BaseReq?) {}

    override fun onResp(resp: BaseResp) {
        PaySdk.payConfig.uiBridge?.wxHandler?.onResp(resp)
        // Only pay responses go on. Other types just close the page.
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PaySdkCore.onWxPayResult(resp.errCode)
            (resp as? PayResp)?.let { WxPayManager.getInstance().getRequest(it.prepayId)?.finish(it.errCode.toString()) }
        }
        // Every response ends the page.
        finish()
    }
}
