package app.login

import onekey.login.SdkInfo

object SdkInfoProvider : () -> Any? {
    override fun invoke(): Any? {
        // Returns SdkInfo.details() untyped, read fresh on each call.
        return SdkInfo.details()
    }
}
