/*
 * Reads extra_phone from the fragment's arguments and yields an empty string when the arguments or
 * the value are missing.
 */
package app.login

import com.callaren.phonelogin.page.fragment.PlVerifyInputFrag

class PhoneArgumentProvider(
    private val frag: PlVerifyInputFrag,
) : () -> String {
    override fun invoke(): String {
        return frag.arguments?.getString("extra_phone", "") ?: ""
    }
}
