/*
 * Reads the url string extra from the activity's launching intent, which is null when the extra is
 * absent.
 */
package app.login

import com.callaren.phonelogin.web.PhoneLoginWebClientActivity

class WebUrlExtractor(
    private val activity: PhoneLoginWebClientActivity,
) : () -> String? {
    override fun invoke(): String? {
        return activity.intent.getStringExtra("url")
    }
}
