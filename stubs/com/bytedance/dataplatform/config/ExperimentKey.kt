// Stand-in for the A/B platform's experiment key: reads the value the platform store holds for the key, else the default.
package com.bytedance.dataplatform.config

import com.bytedance.dataplatform.ABExtraProvider

class ExperimentKey<T>(private val key: String, private val type: Class<T>, private val defaultValue: T) {
    private var sticky = true

    fun setSticky(sticky: Boolean): ExperimentKey<T> = apply { this.sticky = sticky }

    @Suppress("UNCHECKED_CAST")
    fun getValue(refresh: Boolean): T {
        val value = ABExtraProvider.values[key]
        return if (value != null && type.isInstance(value)) value as T else defaultValue
    }
}
