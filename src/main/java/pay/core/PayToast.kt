/*
 * Shows short toasts on PaySdk.context, from either a string resource or plain text; showRes is an
 * alias of show.
 */
package pay.core

import android.widget.Toast
import androidx.annotation.StringRes
import com.tools.pay.PaySdk

object PayToast {
    fun show(@StringRes resId: Int) = showText(PaySdk.context.getString(resId))

    fun showRes(@StringRes resId: Int) = show(resId)

    fun showText(text: String) {
        Toast.makeText(PaySdk.context, text, Toast.LENGTH_SHORT).show()
    }
}
