/*
 * Gson model for a server status block whose private fields are exposed only through toString.
 */
package com.tools.app.mvi

import com.google.gson.annotations.SerializedName

class Message {
    @SerializedName("code")
    private var code: Int = 0

    @SerializedName("messageInfo")
    private var messageInfo: String? = null

    @SerializedName("serverTime")
    private var serverTime: Long = 0

    override fun toString(): String {
        return "Message(code=$code, messageInfo=$messageInfo, serverTime=$serverTime)"
    }
}
