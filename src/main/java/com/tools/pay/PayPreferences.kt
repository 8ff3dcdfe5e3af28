/*
 * Exposes SharedPreferences entries as Kotlin delegated properties. Each get and set goes straight
 * to the "pay_sdk" preferences file with nothing cached, and writes use apply(). The prefs object
 * is created lazily on first access, so PaySdk.context must already be set by then.
 */
package com.tools.pay

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * SharedPreferences 性质的持久化缓存的存取
 *
 */

object PayPreferences {

    /**
     * 获取 SharedPreferences 对象
     */
    val prefs: SharedPreferences by lazy {
        PaySdk.context.getSharedPreferences("pay_sdk", Context.MODE_PRIVATE)
    }

    /**
     * 是否第一次启动app
     */
    var isFirstOpen: Boolean by booleanPref("k_isfstop", true)

    /**
     * 是否已注册
     */
    var hasRegister: Boolean by booleanPref("k_hasregis")

    /**
     * 是否为会员
     */
    var isVip: Boolean by booleanPref("k_isvpi")

    /**
     * 推送的device token
     */
    var pushDeviceToken: String? by stringPref("k_pualdtk")

    /**
     * push 通知开关
     */
    var notificationSwitch: Boolean by booleanPref("k_notienble", true)

    /**
     * device token
     */
    var deviceToken: String? by stringPref("k_pdtk")

    /**
     * Uses the property name as the storage key when key is null; both factories below pass the
     * key they are given.
     */
    class PrefProperty<V>(
        val key: String?,
        val decode: (String) -> V,
        val encode: (String, V) -> Unit,
    ) : ReadWriteProperty<Any, V> {
        override fun getValue(thisRef: Any, property: KProperty<*>): V {
            return decode(key ?: property.name)
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: V) {
            encode(key ?: property.name, value)
        }
    }

    /**
     * A missing key reads as "" rather than null, and writing null through putString removes the
     * entry, so it also reads back as "".
     */
    fun stringPref(key: String) = PrefProperty<String?>(
        key,
        { prefs.getString(it, "") },
        { key, value -> prefs.edit().putString(key, value).apply() }
    )

    /**
     * A null default means false, so isFirstOpen and notificationSwitch read true until they are
     * first written.
     */
    fun booleanPref(key: String, default: Boolean? = null) = PrefProperty(
        key,
        { prefs.getBoolean(it, default ?: false) },
        { key, value -> prefs.edit().putBoolean(key, value).apply() }
    )
}
