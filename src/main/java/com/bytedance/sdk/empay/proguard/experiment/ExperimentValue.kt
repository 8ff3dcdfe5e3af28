/*
 * Pairs an experiment key with a fallback resolved from settings, then reads the live value from
 * the data platform when it is present.
 */
package com.bytedance.sdk.empay.proguard.experiment

import com.bytedance.dataplatform.config.ExperimentKey

data class ExperimentValue<T>(
    val key: String,
    val type: Class<T>,
    val defaultValue: T,
    private val value: T,
    private val serverKey: String = ""
) {

    /**
     * defaultValue and value both receive the settings result. The platform call in getValue
     * therefore gets the settings value, not the literal, as its default.
     */
    constructor(key: String, type: Class<T>, defaultValue: T) : this(
        key,
        type,
        ExperimentSettings.getSetting(key, type, defaultValue),
        ExperimentSettings.getSetting(key, type, defaultValue))

    constructor(key: String, serverKey: String, type: Class<T>, defaultValue: T) : this(
            key,
            type,
            ExperimentSettings.getSetting(key, type, defaultValue),
            ExperimentSettings.getSetting(key, type, defaultValue),
            serverKey)

    /**
     * If the platform class is missing, runSafely returns null and the captured value is returned
     * instead.
     */
    fun getValue(refresh: Boolean): T {
        return ExperimentGuard.runSafely {
            ExperimentKey(key, type, defaultValue).setSticky(false).getValue(refresh)
        } ?: value
    }

    override fun toString(): String {
        return "CJPayExperimentValue(key=$key, type=$type, defaultValue1=$defaultValue, defaultValue2=$value, serverKey=$serverKey)"
    }
}
