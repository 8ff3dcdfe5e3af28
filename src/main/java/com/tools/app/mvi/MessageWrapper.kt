package com.tools.app.mvi

/**
 * Open so response types can inherit the "message" status field.
 */
open class MessageWrapper {

     @aa.c("message")
     private var message: Message2? = null
}
