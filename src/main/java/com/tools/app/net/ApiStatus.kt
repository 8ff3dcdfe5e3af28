/*
 * Gson-parsed status block where success means code 200, so an absent code (default 0) fails.
 */
package com.tools.app.net

import com.google.gson.annotations.SerializedName

class ApiStatus {
    @SerializedName("code")
    private val code = 0

    @SerializedName("messageInfo")
    private val messageInfo: String? = null

    @SerializedName("serverTime")
    private val serverTime: Long = 0

    val isOk get() = code == 200
}
