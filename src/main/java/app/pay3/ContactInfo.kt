/*
 * Plain class, not data class, holding one nullable contact string.
 */
package app.pay3

import com.google.gson.annotations.SerializedName

class ContactInfo(
    @SerializedName("contact")
    var contact: String? = null
)
