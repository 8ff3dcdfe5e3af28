/*
 * Connects the web page to its host activity. Each page start shows the progress animator, and
 * every link is loaded inside the same WebView.
 */
package onekey.login

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.callaren.phonelogin.web.PhoneLoginWebClientActivity

class PhoneLoginWebViewClient(val hostActivity: PhoneLoginWebClientActivity) : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Shows the progress animator's loading state on every page start. Nothing happens if
        // progressAnimator is null.
        hostActivity.progressAnimator?.show()
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
    }

    /**
     * Returning true after loadUrl keeps navigation in this WebView instead of handing the link
     * elsewhere.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        view?.loadUrl(request?.url.toString())
        return true
    }
}
