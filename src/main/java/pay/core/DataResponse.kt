/*
 * A PayResponse that also carries a generic payload read from the JSON field "result".
 */
package pay.core

import com.google.gson.annotations.SerializedName
import message.PayResponse

class DataResponse<T> : PayResponse() {
    @SerializedName("result")
    val data: T? = null
}
