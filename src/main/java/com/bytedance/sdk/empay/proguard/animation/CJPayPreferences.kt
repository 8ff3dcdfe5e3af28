package com.bytedance.sdk.empay.proguard.animation

import android.content.Context
import com.android.ttcjpaysdk.base.CJPayConfig

/**
 * The cashier's stored strings, in its SharedPreferences; without the host's context nothing is
 * stored and every read gives its default.
 */
object CJPayPreferences {
    private fun preferences() = CJPayConfig.context?.getSharedPreferences("cj_pay_shared_preferences", Context.MODE_PRIVATE)

    @JvmStatic
    fun putString(key: String, value: String?) {
        // A null value removes the key, so later reads give the default. apply updates memory at
        // once and writes to disk later.
        preferences()?.edit()?.putString(key, value)?.apply()
    }

    @JvmStatic
    fun getString(key: String, defaultValue: String): String = preferences()?.getString(key, defaultValue) ?: defaultValue
}
