package app.login

import onekey.login.ScreenInfo

/**
 * Typed Any?, so callers convert the height themselves before use.
 */
object ScreenHeightGetter : () -> Any? {
    override fun invoke(): Any? {
        // Returns ScreenInfo.height() untyped, read fresh on each call.
        return ScreenInfo.height()
    }
}
