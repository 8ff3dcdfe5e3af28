// Stand-in for the A/B platform library: it answers the values a test hands it in `values`, else the caller's default,
// and keeps the keys it was asked for.
package com.bytedance.dataplatform.config

class ExperimentKey<T>(private val key: String, private val type: Class<T>, private val defaultValue: T) {
    private var sticky = true

    fun setSticky(sticky: Boolean): ExperimentKey<T> = apply { this.sticky = sticky }

    @Suppress("UNCHECKED_CAST")
    fun getValue(refresh: Boolean): T? {
        Setting.requested += key
        val value = Setting.values[key]
        return if (value != null && type.isInstance(value)) value as T else defaultValue
    }
}

object Setting {
    /**
     * The values the platform gives per key.
     */
    @JvmField val values = mutableMapOf<String, Any>()

    /**
     * The keys asked for, in order.
     */
    @JvmField val requested = mutableListOf<String>()

    @JvmStatic
    fun isSticky(): Boolean = true
}

fun <T> setting(key: String, type: Class<T>, defaultValue: T, sticky: Boolean): T? =
    ExperimentKey(key, type, defaultValue).setSticky(sticky).getValue(false)
