/*
 * Guards WebView setup and incoming messages by wrapping the bridge delegate. Failures are printed
 * and reported through the BridgeService found by ServiceLocator. Outgoing events, messages and
 * responses go straight to JsMessageSender, and handler lookups go to JsBridgeDelegate. The three
 * public properties are fixed at null.
 */
package jsbridge

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.Lifecycle
import bridgecore.JsBridgeDelegate
import com.bytedance.sdk.bridge.api.BridgeService
import event.EventChannel
import jsbridge2.JsBridgeHandler
import jsbridge2.JsEventChecker
import service.ServiceLocator

/**
 * jsbridge管理类
 */
object JsBridgeManager {
    /**
     * Looked up once, when the object initializes. If it is null, errors are only printed.
     */
    private val bridgeService = ServiceLocator.getService(BridgeService::class.java)

    val eventChannel: EventChannel<String>? = null

    val jsConfig: JsEventChecker? = null

    val hostConfig: JsBridgeHandler? = null

    /**
     * Java callers get an extra overload that leaves out lifecycle.
     */
    @JvmOverloads
    fun delegateWebView(
        webView: WebView,
        webViewClient: WebViewClient,
        lifecycle: Lifecycle? = null
    ) {
        try {
            JsBridgeDelegate.delegateWebView(webView, webViewClient, lifecycle)
        } catch (e: Exception) {
            e.printStackTrace()
            // The report is tagged with the method name and carries the full stack trace as text.
            bridgeService?.reportErrorInfo(
                "JsBridgeManager",
                "delegateWebView ${e.stackTraceToString()}"
            )
        }
    }

    /**
     * Java callers also get an overload here that leaves out pageLifecycle.
     */
    @JvmOverloads
    fun delegateMessage(
        webView: WebView,
        message: String,
        pageLifecycle: Lifecycle? = null
    ): Boolean =
        try {
            // Returns the delegate's result; any exception is reported and yields false.
            JsBridgeDelegate.delegateMessage(
                webView,
                message,
                pageLifecycle
            )
        } catch (e: Exception) {
            e.printStackTrace()
            bridgeService?.reportErrorInfo(
                "JsBridgeManager",
                "delegateMessage ${e.stackTraceToString()}"
            )
            false
        }

    /**
     * These forwarders catch nothing, so exceptions from JsMessageSender or JsBridgeDelegate
     * reach the caller.
     */
    fun sendEvent(event: Any, webView: WebView) =
        JsMessageSender.sendEvent(event, webView)

    fun sendMessage(methodName: String, json: String) =
        JsMessageSender.sendMessage(methodName, json)

    fun hasHandler(eventName: String) =
        JsBridgeDelegate.hasHandler(eventName)

    fun sendResponse(event: Any, webView: WebView) =
        JsMessageSender.sendResponse(event, webView)

}
