package app.login

import onekey.login.SdkInfo

/** Returns the value provided by SdkInfo. */
object LoginServiceGetter : () -> Any? {
    /**
     * Delegates to SdkInfo.read() on every call; no value is kept.
     */
    override fun invoke(): Any? = SdkInfo.read()
}
