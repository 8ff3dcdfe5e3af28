package app.login

import com.callaren.phonelogin.PhoneLoginHelper

/** Reads the app key parameter. */
object AppKeyGetter : () -> Any? {
    /**
     * Read from the params on every call; nothing is kept here.
     */
    override fun invoke(): Any? = PhoneLoginHelper.params.appKey()
}
