/*
 * Creates a new ResultHolder on every invocation, so no instance is shared between calls.
 */
package app.login

import onekey.login.ResultHolder

object ResultHolderCreator : () -> ResultHolder {
    override fun invoke(): ResultHolder {
        return ResultHolder()
    }
}
