/*
 * Returns the login params from PhoneLoginHelper's params object, typed as a nullable Any.
 */
package app.login

import com.callaren.phonelogin.PhoneLoginHelper

object LoginParamsProvider : () -> Any? {
    override fun invoke(): Any? {
        return PhoneLoginHelper.params.loginParams()
    }
}
