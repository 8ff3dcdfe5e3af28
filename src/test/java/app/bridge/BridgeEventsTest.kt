/*
 * Checks that EventBus.instance delivers a posted event only to the observers that list its class.
 * g, which listens for CountdownFinishedEvent, gets the event once, and h gets nothing.
 */
package app.bridge

import event.BaseEvent
import event.EventBus
import event.EventObserver
import org.junit.Assert.assertEquals
import org.junit.Test

class BridgeEventsTest {

    /**
     * Records every event it receives, in order, and lists the classes given to its constructor.
     */
    private class Observer(private vararg val types: Class<out BaseEvent>) : EventObserver {
        val got = mutableListOf<BaseEvent?>()
        override fun listEvents(): Array<Class<out BaseEvent>> = arrayOf(*types)
        override fun onEvent(event: BaseEvent?) {
            got += event
        }
    }

    @Test
    fun postedBridgeTaskReachesOnlyTheObserversOfItsClass() {
        val g = Observer(CountdownFinishedEvent::class.java)
        val h = Observer(BridgeTaskH::class.java)
        EventBus.instance.register(g)
        EventBus.instance.register(h)
        try {
            val event = CountdownFinishedEvent()
            EventBus.instance.post(event)
            assertEquals(listOf<BaseEvent?>(event), g.got)
            assertEquals(emptyList<BaseEvent?>(), h.got)
        } finally {
            EventBus.instance.unregister(g)
            EventBus.instance.unregister(h)
        }
    }
}
