package config

/**
 * 一键登录页的自定义样式与布局；-1 表示使用 SDK 自带的。
 * uiLayoutId: pl_oneKey_login_attr 的样式；loginBtnLayout: 一键登录布局 (14)；phoneNumLayout: 带支付宝登录的布局 (15)。
 */
data class OneKeyUiLayout(val uiLayoutId: Int, val loginBtnLayout: Int, val phoneNumLayout: Int) {
    /**
     * These two are aliases for loginBtnLayout and phoneNumLayout.
     */
    fun oneKeyLayoutRes() = loginBtnLayout
    fun alipayLayoutRes() = phoneNumLayout
}
