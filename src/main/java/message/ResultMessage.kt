package message

import com.google.gson.annotations.SerializedName as c

class ResultMessage {

    @c("code")
    private var code = 0

    @c("messageInfo")
    private var messageInfo: String? = null

    @c("serverTime")
    private var serverTime: Long = 0
    fun getCode(): Int {
        return code
    }

    fun getMessageInfo(): String? {
        return messageInfo
    }

    fun isSuccess(): Boolean {
        // Only 200 counts as success. The default 0, used when "code" is missing, does not.
        return code == 200
    }

    override fun toString(): String {
        return "Message(code=" + code + ", messageInfo=" + messageInfo + ", serverTime=" + serverTime + ')'
    }
}
