package pay.core

import android.util.Log

/**
 * The pay SDK's log switch, set from PayConfig.logEnable by PaySdk.initSdk.
 */
var logEnable: Boolean = false

fun log(message: String) {
    // Off by default, so nothing is logged until the switch is set.
    if (logEnable) Log.d("PaySdk", message)
}
