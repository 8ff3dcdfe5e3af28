package pay.core

import com.google.gson.annotations.SerializedName as JsonKey
import message.PayResponse

/**
 * Adds the payload read from the JSON key result to the common response fields.
 */
class DataResponse<T> : PayResponse() {
    @JsonKey("result")
    val data: T? = null
}
