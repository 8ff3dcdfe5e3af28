package pay.core

import com.google.gson.annotations.SerializedName as JsonKey
import message.ResponseBody2

/**
 * Adds the payload read from the JSON key result to the common response fields.
 */
class DataResponse<T> : ResponseBody2() {
    @JsonKey("result")
    val data: T? = null
}
