package message

import com.google.gson.annotations.SerializedName as c

open class PayResponse {

    /**
     * Stays null when the JSON has no "message" key.
     */
    @c("message")
    var message: ResultMessage? = null
        private set
}
