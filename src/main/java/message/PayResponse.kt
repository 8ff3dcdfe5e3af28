/*
 * Base response whose message field Gson fills from the "message" key.
 */
package message

import com.google.gson.annotations.SerializedName

open class PayResponse {

    @SerializedName("message")
    var message: ResultMessage? = null
        private set
}
