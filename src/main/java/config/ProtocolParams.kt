/*
 * Holds both addresses, and the getters return them unchanged.
 */
package config

/**
 * 用户协议与隐私政策的地址。
 */
class ProtocolParams(private val userAgreement: String, private val privacyPolicy: String) {
    fun getUserAgreement() = userAgreement
    fun getPrivacyPolicy() = privacyPolicy
}
