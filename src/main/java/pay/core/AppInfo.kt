package pay.core

import device.DeviceIds

/**
 * Cached app facts for the request headers.
 */
object AppInfo {
    /**
     * Stays null until assigned. Nothing here fills it in.
     */
    @JvmField
    var version: String? = null

    /**
     * A stable token made from [seed]: its MD5 in hex.
     */
    fun generate(seed: String): String = DeviceIds.getMD5(seed)
}
