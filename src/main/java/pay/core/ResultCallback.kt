/*
 * Reports an operation's outcome: a success code, or a failure code with messages.
 */
package pay.core

interface ResultCallback {
    fun onSuccess(code: String)

    fun onFailure(code: Int, messageInfo: String, message: String)
}
