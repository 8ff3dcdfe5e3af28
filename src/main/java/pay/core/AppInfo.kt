package pay.core

import java.security.MessageDigest

/**
 * Cached app facts for the request headers.
 */
object AppInfo {
    @JvmField
    var version: String? = null

    /**
     * A stable token made from [seed]: its MD5 in hex.
     */
    fun generate(seed: String): String {
        return MessageDigest.getInstance("MD5").digest(seed.toByteArray())
            .joinToString("") { "%02x".format(it) }
    }
}
