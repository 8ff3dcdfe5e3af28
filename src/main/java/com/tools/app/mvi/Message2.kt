package com.tools.app.mvi

class Message2 {
    @aa.c("code")
    private var code: Int = 0

    @aa.c("messageInfo")
    private var messageInfo: String? = null

    @aa.c("serverTime")
    private var serverTime: Long = 0

    /**
     * Fields are private, so this string is their only view.
     */
    override fun toString(): String {
        return "Message(code=$code, messageInfo=$messageInfo, serverTime=$serverTime)"
    }
}
