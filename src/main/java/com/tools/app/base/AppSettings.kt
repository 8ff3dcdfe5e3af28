package com.tools.app.base

import android.content.Context
import android.content.SharedPreferences
import com.tools.app.App
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The app's persisted settings, one stored value per setting; callers read and write some of them
 * under two names, which point at the same value.
 */
object AppSettings {

    /**
     * Looked up on each access, so it needs App.onCreate to have run.
     */
    private val prefs: SharedPreferences
        get() = App.app.getSharedPreferences("app_settings", Context.MODE_PRIVATE)

    private class Pref<T>(private val key: String, private val default: T) : ReadWriteProperty<Any, T> {
        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Any, property: KProperty<*>): T = with(prefs) {
            // The type comes from the default, so a null default reads as a String. A default of
            // another type, such as Float, fails the String cast.
            when (default) {
                is Boolean -> getBoolean(key, default)
                is Long -> getLong(key, default)
                is Int -> getInt(key, default)
                else -> getString(key, default as String?)
            } as T
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
            prefs.edit().apply {
                // The type comes from the value. Null goes to putString, which removes the key.
                when (value) {
                    is Boolean -> putBoolean(key, value)
                    is Long -> putLong(key, value)
                    is Int -> putInt(key, value)
                    else -> putString(key, value as String?)
                }
            }.apply()
        }
    }

    var isPrivacyAccepted by Pref("privacy_accepted", false)

    var isFirstOpen by Pref("first_open", true)

    private var openedFromHume by Pref("open_from_hume", false)
    fun getHasOpenFromHume(): Boolean = openedFromHume
    fun setHasOpenFromHume(opened: Boolean) { openedFromHume = opened }

    var djxVip by Pref("djx_vip", false)
    /**
     * djxVip2 and djxEndTime2 are read-only aliases of the same stored values.
     */
    val djxVip2 get() = djxVip
    var djxEndTime by Pref("djx_end_time", 0L)
    val djxEndTime2 get() = djxEndTime

    /** The unlock sheet's "don't remind" box. */
    private var coinCostNotReminded by Pref("not_remind_coin_cost", false)
    fun isNotRemindCoinCost(): Boolean = coinCostNotReminded
    fun setNotRemindCoinCost(notRemind: Boolean) { coinCostNotReminded = notRemind }

    /** The last searched keywords, newest first, as a JSON array. */
    var searchHistory by Pref("search_history", "[]")
    private var vipPageFirstShow by Pref("first_show_vip_page", true)
    fun isFirstShowVipPage(): Boolean = vipPageFirstShow
    fun setFirstShowVipPage(first: Boolean) { vipPageFirstShow = first }

    /** The home banner's coin bubbles, by index: each gives its coins once. */
    fun isBubbleEnabled(index: Int): Boolean = prefs.getBoolean("bubble_$index", true)
    fun setBubbleEnabled(index: Int, enabled: Boolean) = prefs.edit().putBoolean("bubble_$index", enabled).apply()

    /** Days signed in so far this week (a full week of 7 starts again the next day), and the day (yyyyMMdd) of the last sign-in. */
    private var signDaysStored by Pref("sign_days", 0)
    var signDays: Int
        get() = if (signDaysStored >= 7 && !signFinishToday) 0 else signDaysStored
        set(value) { signDaysStored = value }
    var signDate by Pref("sign_date", "")
    /**
     * Uses the device's time zone; Locale.US keeps the digits ASCII.
     */
    val signFinishToday get() = signDate == today()

    /** The home-screen widget: whether one is placed, and the last drama opened (JSON) that it shows. */
    var appWidgetEnable by Pref("app_widget_enable", false)
    var widgetDramaInfo by Pref<String?>("widget_drama_info", null)
    /** The gift-coin dialog gives its coins once. */
    var hasReceiveGiftCoin by Pref("has_receive_gift_coin", false)

    /** Forgets every setting (account deletion). */
    fun clearAll() {
        // commit blocks until written, so the settings are gone before this returns.
        prefs.edit().clear().commit()
    }

    fun today(): String = java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US).format(java.util.Date())
}
