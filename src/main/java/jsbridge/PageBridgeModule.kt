package jsbridge

import org.json.JSONObject
import webcontext.ActivityProvider

/**
 * The page methods of one delegated WebView; title and close reach the page's activity through [page].
 */
@Suppress("DEPRECATION")
class PageBridgeModule(private val page: ActivityProvider) : WebBridgeModule() {
    var pageVisible = false
        private set

    var swipeEnabled = true
        private set

    override fun onPageVisible(context: ActivityProvider) {
        pageVisible = true
    }

    override fun onPageInvisible(context: ActivityProvider) {
        pageVisible = false
    }

    override fun setTitle(title: String, totalParams: JSONObject) {
        page.getActivity()?.title = title
    }

    override fun close() {
        page.getActivity()?.finish()
    }

    override fun setSwipeDisabled() {
        swipeEnabled = false
    }

    override fun setSwipeEnabled() {
        swipeEnabled = true
    }
}
