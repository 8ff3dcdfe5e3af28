/*
 * View delegates and a click handler for the one-key auth page. The layouts' close button gets a
 * CloseClickListener, and the privacy dialog's cancel leaves the privacy page.
 */
package onekey.login

import android.view.View
import com.callaren.phonelogin.R
import com.mobile.auth.gatewayauth.AbstractPnsViewDelegate

/**
 * 一键登录页的自定义布局：关闭按钮上报 onLoginEvent 并关闭授权页。
 */
open class LoginLayoutCallback(@JvmField val page: OneKeyLoginPage) : AbstractPnsViewDelegate() {
    override fun onViewCreated(view: View) {
        // Any layout used with these delegates needs a view with the id ivPlOneKeyClose.
        findViewById<View>(R.id.ivPlOneKeyClose).setOnClickListener(CloseClickListener(this))
    }
}

/**
 * 带支付宝登录的布局，关闭按钮同上。
 */
class LoginLayoutWithAlipayCallback(page: OneKeyLoginPage) : LoginLayoutCallback(page)

/**
 * 隐私二次弹窗上的取消按钮：关闭弹窗。
 */
class CancelDialogListener(val page: OneKeyLoginPage) : com.mobile.auth.gatewayauth.CustomInterface {
    override fun onClick(context: android.content.Context?) {
        page.authHelper.quitPrivacyPage()
    }
}
