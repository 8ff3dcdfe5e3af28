/*
 * Carries a bind response: a result code and message, an optional button for an error dialog, a
 * completion flag, and a redirect URL with a flag telling whether it is Lynx.
 */
package com.android.ttcjpaysdk.integrated.counter.outerpay.authorize.bean

import android.text.TextUtils
import com.android.ttcjpaysdk.base.json.CJPayObject
import com.android.ttcjpaysdk.base.ui.data.CJPayButtonInfo
import java.io.Serializable

class CJPayBindBytePayBean(
    @JvmField
    var code: String = "",
    @JvmField
    var msg: String = "",
    @JvmField
    var button_info: CJPayButtonInfo? = null,
    @JvmField
    var is_complete: Boolean = false,
    @JvmField
    var is_redirect_url_lynx: Boolean = false,
    @JvmField
    var redirect_url: String = ""
) : CJPayObject, Serializable {
    val isResponseOK: Boolean
        get() {
            // Uses the same exact-match "UM0000" rule as the authorize response.
            return TextUtils.equals("UM0000", code)
        }

}
