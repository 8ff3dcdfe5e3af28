package app.pay3

import aa.c

/**
 * This is a plain class, not a data class, so equals and toString keep the identity defaults.
 */
class ContactInfo(
    @c("contact")
    var contact: String? = null
)
