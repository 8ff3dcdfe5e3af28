/*
 * Runs a block only when the data platform class loads, and returns null if that class is absent
 * or the block throws.
 */
package com.bytedance.sdk.empay.proguard.experiment

object ExperimentGuard {

    fun <T> runSafely(block: () -> T): T? {
        return if (ExperimentSettings.hasDataPlatform()) {
            try {
                block()
            } catch (throwable: Throwable) {
                null
            }
        } else {
            null
        }
    }
}
