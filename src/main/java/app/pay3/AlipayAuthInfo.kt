package app.pay3

import com.google.gson.annotations.SerializedName as c

/**
 * Its only parameter has a default, so a no-argument constructor also exists.
 */
data class AlipayAuthInfo(
    @c("authInfo")
    var authInfo: String? = null,
)
