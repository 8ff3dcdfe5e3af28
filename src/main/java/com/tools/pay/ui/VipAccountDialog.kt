/*
 * Sends the typed account and password to the login call; on success it refreshes user info and
 * closes, and it always reports the result.
 */
package com.tools.pay.ui

import android.app.Activity
import android.widget.EditText
import com.tools.pay.PaySdk
import com.tools.pay.PaySdkCore
import com.tools.pay.R
import kotlinx.coroutines.launch
import pay.core.BaseDialog

/**
 * 找回会员账号：账号和密码交给服务器校验；成功时刷新用户信息并关闭，结果交给 [callback]
 */
class VipAccountDialog(private val activity: Activity, private val callback: (Boolean) -> Unit) :
    BaseDialog(activity) {

    init {
        setContentView(R.layout.pay_sdk_vip_account)
        findViewById<android.view.View>(R.id.account_confirm).setOnClickListener {
            // The name is trimmed, but the password is sent exactly as typed.
            val name = findViewById<EditText>(R.id.account_name).text.toString().trim()
            val pwd = findViewById<EditText>(R.id.account_pwd).text.toString()
            PaySdkCore.getScope(activity).launch {
                PaySdk.showLoadingDialog(activity)
                val success = PaySdk.login(name, pwd)
                // User info is refreshed before the loading dialog goes.
                if (success) PaySdk.queryUserInfo()
                PaySdk.dismissLoadingDialog(activity)
                // A failed login leaves the dialog open so the user can retry.
                if (success) dismiss()
                callback(success)
            }
        }
    }
}
