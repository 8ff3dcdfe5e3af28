package com.tools.app.flowbus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Use this to receive messages
 * auto release
 * @param event message kay
 * @param dispatcher Which dispatcher it is
 * @param minActiveState Receive messages when the Activity/Fragment is in what state
 * @param onReceived message callback
 */
inline fun <reified T : Any> LifecycleOwner.observe(
    event: T,
    dispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    isSticky: Boolean = false,
    noinline onReceived: (msg: Any?) -> Unit
) {
    // A String event is its own key; any other is keyed by its class's simple name, so same-named
    // classes in different packages share one key.
    val key = (event as? String) ?: event.javaClass.simpleName
    FlowBusCore.observeEvent(
        this, key, minActiveState, dispatcher, isSticky, onReceived
    )
}

/**
 * send event
 */
fun <T : Any> T.post(value: Any? = null, delay: Long = 0L) {
    // Must build the key the same way as observe, or posts never reach observers.
    val key = (this as? String) ?: this.javaClass.simpleName
    FlowBusCore.postEvent(key, value, delay)
}
