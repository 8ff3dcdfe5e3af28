/*
 * Supplies ScreenInfo's density DPI as a decimal string through a function object.
 */
package app.login

import onekey.login.ScreenInfo

object DensityDpiGetter : () -> String {
    override fun invoke(): String {
        return ScreenInfo.densityDpi().toString()
    }
}
