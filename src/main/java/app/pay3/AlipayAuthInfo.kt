package app.pay3

import aa.c

/**
 * Its only parameter has a default, so a no-argument constructor also exists.
 */
data class AlipayAuthInfo(
    @c("authInfo")
    var authInfo: String? = null,
)
