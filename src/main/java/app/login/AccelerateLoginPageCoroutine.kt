package app.login

import phonelogin.core.LoginState
import onekey.login.PreLoginListener

/** Preloads the one-key login page with a 5000 ms timeout. */
suspend fun accelerateLoginPageCoroutine() {
    // Throws NullPointerException when authHelper is null; the timeout is 5000 ms.
    LoginState.authHelper!!.accelerateLoginPage(5000, PreLoginListener())
}
