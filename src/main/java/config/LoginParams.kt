/*
 * Keeps the credentials as private constructor values, each read back by a getter of the same
 * name; the six optional ones default to empty strings.
 */
package config

/**
 * 登录服务端参数：应用在登录服务端的凭证，按调用处原样发送。
 */
class LoginParams(
    private val appId: String,
    private val appKey: String,
    private val appSecret: String,
    private val token: String = "",
    private val secret: String = "",
    private val loginExtra: String = "",
    private val loginOption: String = "",
    private val loginParams: String = "",
    private val sign: String = "",
) {
    fun appId() = appId
    fun appKey() = appKey
    fun appSecret() = appSecret
    fun token() = token
    fun secret() = secret
    fun loginExtra() = loginExtra
    fun loginOption() = loginOption
    fun loginParams() = loginParams
    fun sign() = sign
}
