/*
 * Lets the host app pass a WeChat intent to an event handler and receive the WeChat response.
 */
package pay.core

import android.content.Intent
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

interface WxApiHandler {
    fun handleIntent(intent: Intent, iWXAPIEventHandler: IWXAPIEventHandler)

    fun onResp(baseReq: BaseResp)
}
