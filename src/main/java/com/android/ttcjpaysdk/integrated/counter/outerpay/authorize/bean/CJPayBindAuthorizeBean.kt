/*
 * Carries an authorize response: a result code and message, brief display info and protocol group
 * contents, each with a non-null default.
 */
package com.android.ttcjpaysdk.integrated.counter.outerpay.authorize.bean

import android.text.TextUtils
import com.android.ttcjpaysdk.base.json.CJPayObject
import java.io.Serializable

class CJPayBindAuthorizeBean(
    @JvmField
    var code: String = "",
    @JvmField
    var msg: String = "",
    @JvmField
    var authorize_brief_info: AuthorizeBriefInfo = AuthorizeBriefInfo(),
    @JvmField
    var protocol_group_contents: ProtocolGroupContents = ProtocolGroupContents()
) : CJPayObject, Serializable {
    val isResponseOK: Boolean
        get() {
            // Success only when code is exactly "UM0000"; any other code counts as failure.
            return TextUtils.equals("UM0000", code)
        }

}
