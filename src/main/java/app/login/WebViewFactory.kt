/*
 * Creates a new WebView with the activity as its context on every invocation, so nothing is reused
 * between calls.
 */
package app.login

import android.webkit.WebView
import com.callaren.phonelogin.web.PhoneLoginWebClientActivity

class WebViewFactory(
    private val activity: PhoneLoginWebClientActivity,
) : () -> WebView {
    override fun invoke(): WebView {
        return WebView(activity)
    }
}
