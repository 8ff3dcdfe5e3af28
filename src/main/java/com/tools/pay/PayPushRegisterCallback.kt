/*
 * Logs each push registration result; on success the device token is kept in PayPreferences, and a
 * failure keeps nothing.
 */
package com.tools.pay

import com.umeng.message.api.UPushRegisterCallback
import pay.core.log

/**
 * 推送注册结果：成功时保存推送的device token
 */
class PayPushRegisterCallback : UPushRegisterCallback {
    override fun onSuccess(deviceToken: String) {
        log("push register success $deviceToken")
        PayPreferences.pushDeviceToken = deviceToken
    }

    override fun onFailure(errCode: String, errDesc: String) {
        log("push register failed $errCode $errDesc")
    }
}
