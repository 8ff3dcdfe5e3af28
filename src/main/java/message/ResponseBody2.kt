package message

import com.google.gson.annotations.SerializedName as c

open class ResponseBody2 {

    /**
     * Stays null when the JSON has no "message" key.
     */
    @c("message")
    private var message: ResultMessage? = null
    fun getMessage(): ResultMessage? {
        return message
    }
}
