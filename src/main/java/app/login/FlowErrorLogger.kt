/*
 * Logs a throwable's message under the verify tag, using fixed text when the message is null.
 */
package app.login

import onekey.login.PhoneLoginLog

class FlowErrorLogger(
    private val error: Throwable,
) {
    operator fun invoke() {
        PhoneLoginLog.logError("verify", error.message ?: "Unkown Error")
    }
}
