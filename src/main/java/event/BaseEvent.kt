package event

/**
 * Base of every payload posted on [EventBus]; observers pick events by their class.
 */
open class BaseEvent
