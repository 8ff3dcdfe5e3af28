package app.login

import onekey.login.SdkInfo

object SdkVersionStringProvider : () -> String {
    override fun invoke(): String {
        // Read and converted to text on every call; nothing is cached.
        return SdkInfo.version().toString()
    }
}
