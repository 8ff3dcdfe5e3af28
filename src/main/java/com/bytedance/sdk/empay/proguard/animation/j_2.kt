package com.bytedance.sdk.empay.proguard.animation

import android.content.Context
import com.android.ttcjpaysdk.base.CJPayConfig

/**
 * The cashier's stored strings, in its SharedPreferences; without the host's context nothing is
 * stored and every read gives its default.
 */
object j_2 {
    private fun preferences() = CJPayConfig.context?.getSharedPreferences("cj_pay_shared_preferences", Context.MODE_PRIVATE)

    @JvmStatic
    fun b(key: String, value: String?) {
        preferences()?.edit()?.putString(key, value)?.apply()
    }

    @JvmStatic
    fun c(key: String, defaultValue: String): String = preferences()?.getString(key, defaultValue) ?: defaultValue
}
