/*
 * Holds a response status read by Gson: code, text and server time, where success means code 200.
 */
package message

import com.google.gson.annotations.SerializedName

class ResultMessage {

    @SerializedName("code")
    var code = 0
        private set

    @SerializedName("messageInfo")
    var messageInfo: String? = null
        private set

    /**
     * Read only by toString.
     */
    @SerializedName("serverTime")
    private var serverTime: Long = 0
    val isSuccess: Boolean
        get() {
            return code == 200
        }

    override fun toString(): String {
        return "Message(code=" + code + ", messageInfo=" + messageInfo + ", serverTime=" + serverTime + ')'
    }
}
