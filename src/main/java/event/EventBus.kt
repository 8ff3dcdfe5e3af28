package event

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The process-wide event bus: post hands an event to each registered observer that lists its class.
 */
class EventBus private constructor() {
    /**
     * Copy-on-write lets post iterate while observers register or unregister, even from inside
     * onEvent.
     */
    private val observers = CopyOnWriteArrayList<EventObserver>()

    fun register(observer: EventObserver) {
        // Registering the same observer again is ignored, so it gets each event once.
        if (!observers.contains(observer)) {
            observers.add(observer)
        }
    }

    fun unregister(observer: EventObserver) {
        observers.remove(observer)
    }

    fun post(event: BaseEvent) {
        for (observer in observers) {
            // isInstance also matches subclasses of a listed class.
            if (observer.listEvents().any { it.isInstance(event) }) {
                observer.onEvent(event)
            }
        }
    }

    companion object {
        @JvmStatic
        val instance = EventBus()
    }
}
