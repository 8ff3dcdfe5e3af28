/*
 * Shared marker and callback types used across the phone login package.
 */
package com.callaren.phonelogin.data

/**
 * 标记接口：实现它的类不被混淆。
 */
interface Bean

/**
 * 登录页监听：closeLoginPage 时通知每个已注册的页面。
 */
interface PlPageListener {
    fun onListener()
}
