package app.pay3

import com.google.gson.annotations.SerializedName as c

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
data class PkgConfig(
    @c("agreeButton")
    var agreeButton: Boolean = false,
    @c("payTab")
    private var payTab: Boolean = false,
    @c("complainContact")
    var complainContact: ContactInfo? = null
)
