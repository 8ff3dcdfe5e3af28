package config

/**
 * 登录结果回调：宿主实现需要的方法，其余保持空实现。
 * type is "one_key_login" or "sms_login"; a failure without a server answer reports "-1", "-1", "net_err".
 */
interface PlCallback {
    /** 登录成功 */
    fun onSuccess(type: String) {}

    /** 验证码发送成功 */
    fun onSuccess() {}

    /** 登录失败：服务端返回码与信息 */
    fun onError(type: String, code: String, info: String, detail: String) {}

    /** 验证码发送失败 */
    fun onError(code: String, info: String, detail: String) {}

    /** 短信登录页打开，openType 为 "dire_open" 或 "one_login_open" */
    fun onPageOpen(openType: String) {}

    /** 点击获取验证码：加密后的手机号与原号码 */
    fun onCodeVerify(encryptedPhone: String?, phone: String) {}

    /** 切换到其他登录方式 */
    fun onSwitchLogin(type: String) {}

    /** 用户关闭登录页 */
    fun onClose(type: String) {}

    /** 验证码输入页显示 */
    fun onVerifyPageShow() {}

    /** 一键登录授权页已唤起 */
    fun reportAuthPageOpened() {}

    /** 授权页唤起后一键登录失败 */
    fun reportOneKeyError(type: String, code: String, reason: String, msg: String) {}

    /** 授权页未能唤起 */
    fun reportLoginError(code: String, msg: String) {}

    /** 用户取消一键登录 */
    fun reportLoginCancel(type: String) {}

    /** 授权页自定义布局上的关闭 */
    fun onLoginEvent(type: String) {}
}
