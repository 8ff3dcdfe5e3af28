// Stand-in for the A/B experiment platform's store: it keeps the experiment values it is given (by a host or a test),
// and its presence tells the cashier that the platform is there.
package com.bytedance.dataplatform

object ABExtraProvider {
    /** Experiment key -> the value the platform assigns. */
    val values = mutableMapOf<String, Any?>()

    /** The value assigned to [key] when it is a [type], else [defaultValue]. */
    @Suppress("UNCHECKED_CAST")
    fun <T> valueOr(key: String, type: Class<T>, defaultValue: T): T {
        val value = values[key]
        return if (value != null && type.isInstance(value)) value as T else defaultValue
    }
}
