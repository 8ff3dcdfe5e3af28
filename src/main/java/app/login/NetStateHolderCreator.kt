package app.login

import onekey.login.NetStateHolder

/** Creates the shared holder instance. */
object NetStateHolderCreator : () -> NetStateHolder {
    /**
     * Creates a new instance on every call; nothing is cached.
     */
    override fun invoke(): NetStateHolder = NetStateHolder()
}
