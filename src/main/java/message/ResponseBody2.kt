package message

import aa.c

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
