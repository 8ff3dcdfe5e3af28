/*
 * Open Gson base class exposing the nullable status parsed from key message.
 */
package com.tools.app.net

import com.google.gson.annotations.SerializedName

open class BaseResponse {
    @SerializedName("message")
    private val message: ApiStatus? = null
    fun getMessage(): ApiStatus? = message
}
