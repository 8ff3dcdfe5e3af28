/*
 * Resolves drawables and strings from PhoneLoginHelper.application, which must be set before any
 * call.
 */
package onekey.login

import android.graphics.drawable.Drawable

import com.callaren.phonelogin.PhoneLoginHelper

object ResourceUtil {
    fun getDrawableById(id: Int): Drawable {
        return PhoneLoginHelper.application.resources.getDrawable(id)
    }

    fun getStringById(id: Int): String {
        return PhoneLoginHelper.application.getString(id)
    }
}
