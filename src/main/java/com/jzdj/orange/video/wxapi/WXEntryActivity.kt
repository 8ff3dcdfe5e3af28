package com.jzdj.orange.video.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tools.pay.LoginCodeContinuation
import com.tools.pay.PaySdk
import com.tools.pay.PaySdkCore
import kotlinx.coroutines.launch

/**
 * WeChat returns the login code here; it finishes the pay SDK's login (LoginCodeContinuation).
 * A host that set UiBridge.wxHandler handles the intent and sees the response first.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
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
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            val code = resp.code.orEmpty()
            PaySdkCore.scope.launch { LoginCodeContinuation.run(code) }
        }
        finish()
    }
}
