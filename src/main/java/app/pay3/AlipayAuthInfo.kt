/*
 * Gson-mapped holder for one nullable authInfo string from JSON.
 */
package app.pay3

import com.google.gson.annotations.SerializedName

data class AlipayAuthInfo(
    @SerializedName("authInfo")
    var authInfo: String? = null,
)
