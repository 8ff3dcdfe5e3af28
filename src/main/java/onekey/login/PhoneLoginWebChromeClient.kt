package onekey.login

import android.webkit.WebChromeClient
import android.webkit.WebView

import com.callaren.phonelogin.web.PhoneLoginWebClientActivity

class PhoneLoginWebChromeClient(val hostActivity: PhoneLoginWebClientActivity) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // Forwards progress, 0 to 100, to the progress animator. Nothing happens if progressAnimator is
        // null.
        hostActivity.progressAnimator?.setProgressAnimated(newProgress)
    }

    override fun onReceivedTitle(view: WebView?, title: String) {
        super.onReceivedTitle(view, title)
    }
}
