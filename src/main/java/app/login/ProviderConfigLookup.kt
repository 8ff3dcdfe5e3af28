package app.login

import onekey.login.ConfigParser
import onekey.login.DeviceInfo

object ProviderConfigLookup : () -> Any? {
    override fun invoke(): Any? {
        // Parses config from the current DeviceInfo.imei value on every call.
        return ConfigParser.parse(DeviceInfo.imei)
    }
}
