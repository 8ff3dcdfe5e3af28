package app.login

import com.callaren.phonelogin.PhoneLoginHelper

/** Reads the login option parameter. */
object LoginOptionGetter : () -> Any? {
    /**
     * Read from the current params on every call.
     */
    override fun invoke(): Any? = PhoneLoginHelper.params.loginOption()
}
