/*
 * Gson envelope pairing the inherited status block with a typed result payload read through
 * getters.
 */
package com.tools.app.net

import com.google.gson.annotations.SerializedName

class ApiResult<T> : BaseResponse() {
    @SerializedName("result")
    private var result: T? = null
    fun getResult(): T? = result
    fun setResult(result: T?) {
        this.result = result
    }
    val isSuccess get() = getMessage()?.isOk == true
}
