package jsbridge

import android.webkit.WebView
import bridgecore.JsBridgeDelegate
import org.json.JSONObject

/**
 * Sends to pages: events, messages and answers to their calls, each one message for the page's bridge script.
 */
object JsMessageSender {
    private fun send(webView: WebView, message: String) {
        // post runs the script on the WebView's thread. The guard skips pages that have no bridge
        // script.
        webView.post { webView.evaluateJavascript("window.JSBridge && JSBridge._handleMessageFromApp($message)", null) }
    }

    fun sendEvent(event: Any, webView: WebView) =
        send(webView, JSONObject().put("__msg_type", "event").put("__params", event).toString())

    /** Sends the event [methodName] with [json] to every delegated page. */
    fun sendMessage(methodName: String, json: String) {
        val message = JSONObject().put("__msg_type", "event").put("__event_id", methodName)
            .put("__params", JSONObject(json)).toString()
        JsBridgeDelegate.webViews().forEach { send(it, message) }
    }

    /**
     * The event's toString is sent unwrapped, with no message type added.
     */
    fun sendResponse(event: Any, webView: WebView) = send(webView, event.toString())
}
