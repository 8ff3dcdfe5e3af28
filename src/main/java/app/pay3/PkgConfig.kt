/*
 * Gson-mapped configuration: two boolean switches and an optional nested contact object.
 */
package app.pay3

import com.google.gson.annotations.SerializedName

/**
 * Both booleans default false; complainContact stays null unless the JSON supplies one.
 */
data class PkgConfig(
    @SerializedName("agreeButton")
    var agreeButton: Boolean = false,
    @SerializedName("payTab")
    private var payTab: Boolean = false,
    @SerializedName("complainContact")
    var complainContact: ContactInfo? = null
)
