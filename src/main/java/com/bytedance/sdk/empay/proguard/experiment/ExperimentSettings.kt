/*
 * Reads typed values from the SDK settings JSON and probes for the data platform library before
 * experiment code touches it.
 */
package com.bytedance.sdk.empay.proguard.experiment

import com.android.ttcjpaysdk.base.json.CJPayObject
import com.bytedance.dataplatform.config.Setting
import com.bytedance.dataplatform.config.setting
import json.JsonParser
import settings.CJPaySettingsManager

object ExperimentSettings {

    /**
     * Returns defaultValue when the key is absent. Otherwise it converts by class: a key holding
     * "1" read as String gives "1". Int::class.java and Boolean::class.java are primitive classes,
     * so a boxed Integer or Boolean class matches no branch and yields the default.
     */
    fun <T> getSetting(key: String, clazz: Class<T>, defaultValue: T): T {
        var value = defaultValue
        if (CJPaySettingsManager.getInstance().getSettings().has(key)) {
            if (clazz == String::class.java) {
                value = CJPaySettingsManager.getInstance().getSettings().optString(key) as T
            } else if (clazz == Int::class.java) {
                value = CJPaySettingsManager.getInstance().getSettings().optInt(key) as T
            } else if (clazz == Boolean::class.java) {
                value = CJPaySettingsManager.getInstance().getSettings().optBoolean(key) as T
            } else if (CJPayObject::class.java.isAssignableFrom(clazz)) {
                value = JsonParser.parse(CJPaySettingsManager.getInstance().getSettings().optJSONObject(key), clazz) ?: defaultValue
            }
        }

        return value
    }

    @JvmStatic
    fun prefetch(key: String) {
        ExperimentGuard.runSafely {
            // A null result makes !! throw, which runSafely swallows.
            setting(key, Any::class.java, Any(), Setting.isSticky())!!
        }
    }

    /**
     * The probe runs on every call, so each guarded block costs one class lookup.
     */
    fun hasDataPlatform(): Boolean {
        return try {
            Class.forName("com.bytedance.dataplatform.ABExtraProvider")
            true
        } catch (exception: Exception) {
            false
        }
    }
}
