package event

/**
 * A channel of bridge events of type [T].
 */
interface EventChannel<T>
