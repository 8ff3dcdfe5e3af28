package app.login

import onekey.login.ScreenInfo

/** Returns the value provided by ScreenInfo. */
object ScreenWidthGetter : () -> Any? {
    /**
     * Delegates to ScreenInfo.width() on every call; no value is kept.
     */
    override fun invoke(): Any? = ScreenInfo.width()
}
