// Stand-in for the A/B platform's experiment key: reads the value the platform store holds for the key, else the default.
package com.bytedance.dataplatform.config

import com.bytedance.dataplatform.ABExtraProvider

class ExperimentKey<T>(private val key: String, private val type: Class<T>, private val defaultValue: T) {
    fun setSticky(sticky: Boolean): ExperimentKey<T> = this

    fun getValue(refresh: Boolean): T = ABExtraProvider.valueOr(key, type, defaultValue)
}
