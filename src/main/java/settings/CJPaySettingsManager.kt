package settings

import com.android.ttcjpaysdk.base.json.CJPayObject
import com.android.ttcjpaysdk.base.settings.bean.CJPayMigrateToLynxSchemas
import json.JsonParser
import org.json.JSONObject

/**
 * The cashier settings: one JSON object the host hands in, read by key or as beans.
 */
class CJPaySettingsManager private constructor() {
    /**
     * Volatile, so a replacement by setSettings is visible to readers on other threads.
     */
    @Volatile
    private var settings = JSONObject()

    /**
     * Replaces the settings with the host's JSON; null clears them.
     */
    fun setSettings(json: JSONObject?) {
        settings = json ?: JSONObject()
    }

    fun getSettings(): JSONObject = settings

    /**
     * A missing key gives null, not the empty string. A present non-string value comes back as its
     * text.
     */
    fun getSettingString(key: String): String? = if (settings.has(key)) settings.optString(key) else null

    /**
     * The gateway host that overrides the default base URL, or null.
     */
    fun getHost(): String? = getSettingString("host")

    /**
     * A missing common_settings is parsed as an empty object, and a null parse falls back to
     * defaults, so this never returns null.
     */
    fun getCommonSettings(): CommonSettings =
        JsonParser.fromJson(settings.optJSONObject("common_settings") ?: JSONObject(), CommonSettings::class.java)
            ?: CommonSettings()

    /**
     * Unlike common settings, a missing loading_config is passed on as null, and the result may be
     * null.
     */
    fun getLoadingConfig(): LoadingConfig? = JsonParser.fromJson(settings.optJSONObject("loading_config"), LoadingConfig::class.java)

    fun getMigrateToLynxSchemas(): CJPayMigrateToLynxSchemas? =
        JsonParser.fromJson(settings.optJSONObject("cjpay_migrate_to_lynx_schemas"), CJPayMigrateToLynxSchemas::class.java)

    class CommonSettings(
        @JvmField var cashier_title: String = "",
        @JvmField var show_new_loading: Boolean = false
    ) : CJPayObject

    /**
     * loading_time_out is in seconds; 0 turns the time-out off.
     */
    class LoadingConfig(
        @JvmField var loading_time_out: Int = 15
    ) : CJPayObject

    companion object {
        private val instance = CJPaySettingsManager()

        @JvmStatic
        fun getInstance(): CJPaySettingsManager = instance
    }
}
