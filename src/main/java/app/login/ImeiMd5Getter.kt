package app.login

import onekey.login.Md5
import onekey.login.DeviceInfo

/**
 * Hashes DeviceInfo.imei, not the value ImeiGetter reads; the two come from different sources.
 */
object ImeiMd5Getter : () -> Any? {
    override fun invoke(): Any? {
        // Hashes the current DeviceInfo.imei value on every call.
        return Md5.hexOf(DeviceInfo.imei)
    }
}
