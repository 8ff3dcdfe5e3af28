/*
 * Exposes PhoneLoginHelper's isLogPrint flag through a Boolean-returning function object.
 */
package app.login

import com.callaren.phonelogin.PhoneLoginHelper

object LogPrintFlagProvider : () -> Boolean {
    override fun invoke(): Boolean {
        return PhoneLoginHelper.isLogPrint
    }
}
