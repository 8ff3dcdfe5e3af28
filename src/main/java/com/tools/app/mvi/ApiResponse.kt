/*
 * Generic response envelope; Gson fills result from the JSON "result" field.
 */
package com.tools.app.mvi

import com.google.gson.annotations.SerializedName

/**
 * 接口返回
 */
class ApiResponse<T> : MessageWrapper() {
    @SerializedName("result")
    var result: T? = null
}
