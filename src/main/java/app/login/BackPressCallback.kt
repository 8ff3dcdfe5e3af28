package app.login

import androidx.activity.OnBackPressedCallback
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag

/** The back key on the phone page closes it as its close button does. */
internal class BackPressCallback(private val frag: PlPhoneInputFrag) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // Reports "sms_login" before finishing; when mPlCallback is null the activity still
        // finishes.
        PhoneLoginHelper.mPlCallback?.onClose("sms_login")
        frag.requireActivity().finish()
    }
}
