package config

/**
 * isSandbox 选择测试环境的登录服务端；authSdkInfo 是一键登录 SDK 的密钥。
 */
data class KeyParams(val isSandbox: Boolean, val authSdkInfo: String)
