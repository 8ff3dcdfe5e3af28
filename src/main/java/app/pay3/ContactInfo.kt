package app.pay3

import com.google.gson.annotations.SerializedName as c

/**
 * This is a plain class, not a data class, so equals and toString keep the identity defaults.
 */
class ContactInfo(
    @c("contact")
    var contact: String? = null
)
