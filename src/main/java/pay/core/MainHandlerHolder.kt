/*
 * One Handler bound to the main looper, shared for posting UI work.
 */
package pay.core

import android.os.Handler
import android.os.Looper

object MainHandlerHolder {
    val mainHandler = Handler(Looper.getMainLooper())
}
