/*
 * Gson-parsed banner entry; signInBanner is a fixed entry with id 0 and a preset image string.
 */
package com.tools.app.mvi

import com.google.gson.annotations.SerializedName

data class BannerData(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("image")
    val image: String? = ""
) {
    companion object {
        val signInBanner = BannerData(0, "sign_in_banner")
    }
}
