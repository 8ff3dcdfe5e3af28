package jsbridge

import org.json.JSONObject
import webcontext.ActivityProvider

/**
 * The page methods of one delegated WebView; title and close reach the page's activity through [page].
 */
@Suppress("DEPRECATION")
class PageBridgeModule(private val page: ActivityProvider) : WebBridgeModule() {
    // Visibility and swipe calls are accepted but change nothing here.
    override fun onPageVisible(context: ActivityProvider) {
    }

    override fun onPageInvisible(context: ActivityProvider) {
    }

    override fun setTitle(title: String, totalParams: JSONObject) {
        // With no activity, both title and close do nothing.
        page.getActivity()?.title = title
    }

    override fun close() {
        page.getActivity()?.finish()
    }

    override fun setSwipeDisabled() {
    }

    override fun setSwipeEnabled() {
    }
}
