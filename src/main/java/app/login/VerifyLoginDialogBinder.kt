package app.login

import onekey.login.VerifyLoginDialog

/** Inflates the verify-login dialog layout and binds its views. */
class VerifyLoginDialogBinder(private val dialogHost: VerifyLoginDialog) : () -> PlDialogVerifyLoginLayoutBinding {
    override fun invoke(): PlDialogVerifyLoginLayoutBinding {
        // Each call inflates a new binding from the dialog host's inflater.
        return PlDialogVerifyLoginLayoutBinding.inflate(dialogHost.layoutInflater)
    }
}
