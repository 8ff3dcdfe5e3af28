/*
 * Open base for responses that carry a Message under the "message" key, so subclasses inherit that
 * field for Gson.
 */
package com.tools.app.mvi

import com.google.gson.annotations.SerializedName

open class MessageWrapper {

     @SerializedName("message")
     private var message: Message? = null
}
