/*
 * An in-process event bus in which each event name maps to two shared flows, one plain and one
 * that replays its last value, both created lazily under a lock. postEvent emits to both flows
 * after a delay. Observers collect one of them, either bound to a lifecycle state or not. A
 * private marker object is skipped by all three observers, and observeEventConsumed emits it after
 * each delivery so a sticky replay stops re-delivering that value.
 */
package com.tools.app.flowbus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStateAtLeast
import com.tools.app.utils.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest

@PublishedApi
internal object FlowBusCore {

    /**
     * Observers compare incoming values to this with != and skip them when equal.
     */
    private val sentinel = Any()
    private val scope = MainScope()
    private val streams = hashMapOf<String, MutableSharedFlow<Any>>()
    private val stickyStreams = hashMapOf<String, MutableSharedFlow<Any>>()

    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> invokeReceived(value: Any?, onReceived: (T) -> Unit) {
        try {
            // T is erased, so a type mismatch surfaces as a ClassCastException inside onReceived;
            // the catch logs it instead of cancelling the collector.
            onReceived.invoke(value as T)
        } catch (e: Exception) {
            Logger.error("FlowBusCore", e)
        }
    }

    fun getEventFlow(eventName: String, sticky: Boolean): MutableSharedFlow<Any> {
        val flows = if (sticky) stickyStreams else streams
        // Locking the chosen map makes concurrent first lookups for one name share a flow; the
        // one-slot buffer with DROP_OLDEST keeps emit from suspending.
        return synchronized(flows) { flows.getOrPut(eventName) {
            // replay=1 keeps the last emitted value for late subscribers when sticky.
            MutableSharedFlow(
                replay = if (sticky) 1 else 0,
                extraBufferCapacity = 1,
                onBufferOverflow = BufferOverflow.DROP_OLDEST
            )
        } }
    }

    /**
     * 感知生命周期并接收数据
     *
     * @param eventName 事件Key
     */
    fun <T : Any> observeEvent(
        lifecycleOwner: LifecycleOwner,
        eventName: String,
        minState: Lifecycle.State,
        dispatcher: CoroutineDispatcher,
        sticky: Boolean,
        onReceived: ((T) -> Unit)
    ) {
        Logger.debug("FlowBusCore", "observe Event:$eventName")
        lifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the lifecycle is at least minState.
            lifecycleOwner.lifecycle.whenStateAtLeast(minState) {
                getEventFlow(eventName, sticky).collectLatest {
                    // Skip the marker left behind by a consumed event
                    if (it != sentinel) {
                        // This launch uses the whenStateAtLeast scope, so a newer value does not
                        // cancel an earlier callback.
                        launch(context = dispatcher) {
                            invokeReceived(it, onReceived)
                        }
                    }
                }
            }
        }
    }

    fun observeEventConsumed(
        lifecycleOwner: LifecycleOwner,
        minState: Lifecycle.State,
        eventName: String,
        sticky: Boolean,
        dispatcher: CoroutineDispatcher,
        onReceived: ((Any) -> Unit)
    ) {
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.lifecycle.whenStateAtLeast(minState) {
                val eventFlow = getEventFlow(eventName, sticky)
                eventFlow.collectLatest {
                    if (it != sentinel) {
                        launch(context = dispatcher) {
                            invokeReceived(it, onReceived)
                        }
                        // On a sticky flow the marker replaces the replayed value, so late
                        // subscribers receive only the marker and skip it.
                        eventFlow.emit(sentinel)
                    }
                }
            }
        }
    }

    /**
     * 不感知生命周期且接收数据
     */
    suspend fun <T : Any> observeWithoutLifecycle(
        eventName: String,
        sticky: Boolean,
        onReceived: ((T) -> Unit)
    ) {
        // Runs in the caller's coroutine and calls onReceived inline, suspending until that
        // coroutine is cancelled.
        getEventFlow(eventName, sticky).collect {
            // Skip the marker left behind by a consumed event
            if (it != sentinel) invokeReceived(it, onReceived)
        }
    }

    /**
     * 发送数据
     *
     * @param eventName 事件Key
     * @param data 要发送的数据
     * @param timeDelay 延迟发送的时间
     */
    fun postEvent(eventName: String, data: Any?, timeDelay: Long) {
        Logger.debug("FlowBusCore", "post Event:$eventName , value = $data")
        listOfNotNull(getEventFlow(eventName, false), getEventFlow(eventName, true)).forEach {
            scope.launch {
                delay(timeDelay)
                // Null data becomes a fresh Any, so postEvent("x", null, 0) hands each observer a
                // new object rather than null.
                it.emit(data ?: Any())
            }
        }
    }
}
