package app.login

import android.content.Context
import android.telephony.TelephonyManager
import com.callaren.phonelogin.PhoneLoginHelper
import onekey.login.NetStateHolder

/** Reads the SIM operator code, falling back to "0" when it cannot be read. */
object SimOperatorProvider : () -> String {
    override fun invoke(): String {
        // Makes sure the shared holder has been created.
        NetStateHolder.instance
        val telephonyManager = PhoneLoginHelper.application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Any exception while reading the operator code is swallowed and reported as "0" instead
        // of propagating.
        return try {
            telephonyManager.simOperator
        } catch (e: Exception) {
            "0"
        }
    }
}
