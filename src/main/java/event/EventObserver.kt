package event

/**
 * Receives the events whose classes [listEvents] names, once registered with [EventBus].
 */
interface EventObserver {
    /**
     * Listing a superclass also delivers all of its subclass events.
     */
    fun listEvents(): Array<Class<out BaseEvent>>

    fun onEvent(event: BaseEvent?)
}
