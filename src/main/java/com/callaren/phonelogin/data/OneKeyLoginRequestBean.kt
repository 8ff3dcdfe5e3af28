/*
 * Request and response bodies for the login call. Both are Bean types, and every field is nullable
 * and starts unset.
 */
package com.callaren.phonelogin.data

/**
 * 登录请求体：一键登录带 accessToken，短信登录带 phoneNumber（加密）与 verifyCode。
 */
class OneKeyLoginRequestBean : Bean {
    var phoneNumber: String? = null
    var verifyCode: String? = null
    var accessToken: String? = null
}

/**
 * 登录服务端的应答：只读 message.code，200 为成功。
 */
data class OneKeyLoginResultBean(val message: Message?) : Bean {
    data class Message(val code: Int?, val messageInfo: String?, val serverTime: Long?)
}
