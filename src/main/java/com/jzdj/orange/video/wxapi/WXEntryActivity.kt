package com.jzdj.orange.video.wxapi

import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tools.pay.LoginCodeContinuation
import com.tools.pay.PaySdkCore
import kotlinx.coroutines.launch

/**
 * WeChat returns the login code here; it finishes the pay SDK's login (LoginCodeContinuation).
 * The intent is handled as on the pay entry: a host that set UiBridge.wxHandler handles it and sees the response first.
 */
class WXEntryActivity : WXPayEntryActivity() {

    override fun onResp(resp: BaseResp) {
        // Only a successful login response continues the login. Others pass straight on.
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            val code = resp.code.orEmpty()
            // Runs on the SDK scope, so it may outlive this activity, which super.onResp finishes.
            PaySdkCore.scope.launch { LoginCodeContinuation.run(code) }
        }
        super.onResp(resp)
    }
}
