// Stand-in for the A/B platform's settings read: the platform store's value for a key, else the default.
package com.bytedance.dataplatform.config

import com.bytedance.dataplatform.ABExtraProvider

object Setting {
    /** Settings are read once a session unless asked otherwise. */
    fun isSticky(): Boolean = true
}

fun <T> setting(key: String, type: Class<T>, defaultValue: T, sticky: Boolean): T? =
    ABExtraProvider.valueOr(key, type, defaultValue)
