/*
 * A clickable protocol link that passes the string held in numberRef, together with protocolName,
 * to the fragment's clickPrivacy. Any exception, including a failed cast, is silently ignored.
 */
package onekey.login

import android.view.View
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag
import kotlin.jvm.internal.Ref

internal class PrivacyClickSpan(
    color: Int,
    private val fragment: PlPhoneInputFrag,
    private val numberRef: Ref.ObjectRef<*>,
    private val protocolName: String
) : LinkClickSpan(color) {
    override fun onClick(view: View) {
        try {
            fragment.clickPrivacy(numberRef.element as String, protocolName)
        } catch (_: Exception) {}
    }
}
