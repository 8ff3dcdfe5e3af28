/*
 * A clickable span on the phone input page. On each click it reads the protocol URL from a shared
 * reference and passes it, together with the protocol type, to the fragment. A non-string element
 * or a failing call is silently ignored.
 */
package onekey.login

import android.view.View
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag
import kotlin.jvm.internal.Ref

internal class ProtocolClickListener(color: Int, private val fragment: PlPhoneInputFrag, private val protocolRef: Ref.ObjectRef<*>, private val protocolType: String?) : LinkClickSpan(color) {
    override fun onClick(view: View) {
        try {
            val url = protocolRef.element as String
            fragment.clickProtocol(url, protocolType)
        } catch (e: Exception) {
        }
    }

}
