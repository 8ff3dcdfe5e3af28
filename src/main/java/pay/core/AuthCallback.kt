/*
 * Callbacks for a login: its start, the resulting user, or a coded failure with messages.
 */
package pay.core

import app.pay3.User

interface AuthCallback {
    fun onStart()

    fun onLogin(user: User)

    fun onFailure(code: Int, messageInfo: String, message: String)
}
