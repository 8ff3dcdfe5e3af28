package bridgecore

import android.app.Activity
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.Lifecycle
import bridgeannotation.BridgeContext
import bridgeannotation.BridgeMethod
import bridgeannotation.BridgeParam
import jsbridge.JsBridgeManager
import jsbridge.JsMessageSender
import jsbridge.PageBridgeModule
import org.json.JSONObject
import webcontext.ActivityProvider
import java.lang.ref.WeakReference
import java.lang.reflect.Method
import java.util.WeakHashMap

/**
 * Takes a page's messages ({"func", "params", "__callback_id"}): calls the @BridgeMethod of that name on the
 * modules registered for its WebView and answers the page's callback.
 */
object JsBridgeDelegate {
    private const val ALL_PARAMS = "__all_params__"
    /**
     * Weak keys: once a WebView is otherwise unreachable, its entry and its modules can be
     * collected.
     */
    private val modules = WeakHashMap<WebView, MutableList<Any>>()

    /** Hooks the WebView: its client, the JS entry "JS2NativeBridge.call(message)" and the page's own module. */
    fun delegateWebView(webView: WebView, webViewClient: WebViewClient, lifecycle: Lifecycle?) {
        webView.webViewClient = webViewClient
        // JavaScript must be on for the page to reach the interface added next.
        webView.settings.javaScriptEnabled = true
        webView.addJavascriptInterface(MessageReceiver(webView, lifecycle), "JS2NativeBridge")
        // Each delegateWebView call adds another PageBridgeModule; find uses the first module that
        // has the method.
        register(webView, PageBridgeModule(activityOf(webView)))
    }

    @Synchronized
    fun register(webView: WebView, module: Any) {
        modules.getOrPut(webView) { mutableListOf() }.add(module)
    }

    @Synchronized
    fun webViews(): List<WebView> = modules.keys.toList()

    /** Calls the method the message names; false when no module of the page has it or the page is gone. */
    fun delegateMessage(webView: WebView, message: String, lifecycle: Lifecycle?): Boolean {
        // A destroyed page runs nothing; a null lifecycle never blocks the call.
        if (lifecycle?.currentState == Lifecycle.State.DESTROYED) return false
        // Malformed JSON throws JSONException out to the caller.
        val json = JSONObject(message)
        val (module, method) = find(webView, json.optString("func")) ?: return false
        val params = json.optJSONObject("params") ?: JSONObject()
        // One argument per declared parameter, in order; a parameter with neither annotation gets
        // null.
        val args = method.parameterAnnotations.mapIndexed { i, annotations ->
            val param = annotations.filterIsInstance<BridgeParam>().firstOrNull()
            when {
                annotations.any { it is BridgeContext } -> activityOf(webView)
                param == null -> null
                param.value == ALL_PARAMS -> params
                // A String parameter gets "" for a missing key; other types get the raw value or
                // null.
                method.parameterTypes[i] == String::class.java -> params.optString(param.value)
                else -> params.opt(param.value)
            }
        }
        // If the method throws, it comes out wrapped in InvocationTargetException and no callback
        // is sent.
        method.invoke(module, *args.toTypedArray())
        val callbackId = json.optString("__callback_id")
        // The page gets code 1 whenever the method returns, whatever the method did.
        if (callbackId.isNotEmpty()) {
            JsMessageSender.sendResponse(JSONObject().put("__msg_type", "callback").put("__callback_id", callbackId)
                .put("__params", JSONObject().put("code", 1)), webView)
        }
        return true
    }

    /**
     * Searches every registered WebView, not just one page.
     */
    @Synchronized
    fun hasHandler(eventName: String): Boolean =
        modules.keys.any { find(it, eventName) != null }

    /**
     * Walks superclasses too, so inherited annotated methods count; modules are tried in
     * registration order.
     */
    @Synchronized
    private fun find(webView: WebView, name: String): Pair<Any, Method>? =
        modules[webView].orEmpty().firstNotNullOfOrNull { module ->
            generateSequence<Class<*>>(module.javaClass) { it.superclass }
                .flatMap { it.declaredMethods.asSequence() }
                .firstOrNull { it.getAnnotation(BridgeMethod::class.java)?.value == name }
                ?.let { module to it }
        }

    /** Holds the WebView weakly, since the page's module (a value of [modules]) keeps this provider. */
    private fun activityOf(webView: WebView): ActivityProvider {
        val webViewRef = WeakReference(webView)
        return ActivityProvider { webViewRef.get()?.context as? Activity }
    }

    private class MessageReceiver(private val webView: WebView, private val lifecycle: Lifecycle?) {
        @JavascriptInterface
        fun call(message: String) {
            // JavaScript calls arrive off the main thread; posting runs the call on the WebView's
            // thread.
            webView.post { JsBridgeManager.delegateMessage(webView, message, lifecycle) }
        }
    }
}
