package app.login

import com.callaren.phonelogin.PhoneLoginHelper

/** Reads the login extra parameter. */
object LoginExtraGetter : () -> Any? {
    /**
     * Read from the params on each call, whatever type they hold.
     */
    override fun invoke(): Any? = PhoneLoginHelper.params.loginExtra()
}
