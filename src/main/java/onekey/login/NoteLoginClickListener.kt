/*
 * Switches from the one-key page to the SMS login screen. It tells that screen whether the page
 * uses the Alipay layout and tags the source as one_login_open.
 */
package onekey.login

import android.content.Context

import com.callaren.phonelogin.page.PlNoteLoginActivity
import com.mobile.auth.gatewayauth.CustomInterface

class NoteLoginClickListener(val page: OneKeyLoginPage) : CustomInterface {
    override fun onClick(context: Context?) {
        // 15：带支付宝登录的布局
        val isShowAliLogin = page.layoutType == 15
        PlNoteLoginActivity.obtain(context, isShowAliLogin, "one_login_open")
    }
}
