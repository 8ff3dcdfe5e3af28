/*
 * Gathers device and app attributes for request headers. Most are computed lazily on first read
 * and then reused for the life of the process. Language and country come from a resource string
 * that is matched against LanguageTable entries. Each entry is matched on its second and third
 * elements joined together, and its first element serves as the country in the fallback path.
 */
package onekey.login

import android.os.Build
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.R
import app.login.AppIdGetter
import app.login.AppVersionNameGetter
import app.login.AppVersionCodeGetter
import app.login.LoginParamsProvider
import app.login.ScreenWidthGetter
import app.login.ModelGetter
import app.login.PackageNameGetter
import app.login.ImeiMd5Getter
import app.login.ScreenHeightGetter
import app.login.SdkVersionGetter
import app.login.DensityDpiGetter
import app.login.ImeiGetter
import app.login.SimOperatorProvider
import app.login.VendorGetter
import java.util.Locale

internal object DeviceInfo {

    val screenHeight by lazy(ScreenHeightGetter)
    val screenWidth by lazy(ScreenWidthGetter)
    val model by lazy(ModelGetter)
    val vendor by lazy(VendorGetter)
    val sdkVersion by lazy(SdkVersionGetter)
    val dpi by lazy(DensityDpiGetter)
    val packageName by lazy(PackageNameGetter)
    val appVersionCode by lazy(AppVersionCodeGetter)
    val appVersionName by lazy(AppVersionNameGetter)
    /**
     * Unlike the lazy values, sdkLevel, osType and paramsSign are computed when the object is
     * first initialized, so PhoneLoginHelper.params must already be usable at that point.
     */
    val sdkLevel: String = Build.VERSION.SDK_INT.toString()
    val loginParams by lazy(LoginParamsProvider)
    val appId by lazy(AppIdGetter)
    val osType: String = "android"
    val carrier by lazy(SimOperatorProvider)
    val imei by lazy(ImeiGetter)
    val imeiMd5 by lazy(ImeiMd5Getter)
    val paramsSign: String = PhoneLoginHelper.params.sign()

    fun currentLanguage(): String {
        val lang = ResourceUtil.getStringById(R.string.pl_current_language)
        LanguageTable.LANGUAGES.forEach {
            val str = it[1] + it[2]
            // An entry matches when elements 1 and 2 concatenated equal the resource string; for
            // example, parts "zh" and "CN" match "zhCN" and return "zh-CN", while an empty element
            // 2 returns element 1 alone.
            if (str == lang) {
                return if (it[2].isEmpty()) it[1] else "${it[1]}-${it[2]}"
            }
        }
        // Returned when no table entry matches the resource string.
        return "English"
    }

    fun currentCountry(): String {
        // On N and above the first configured locale supplies the country; older releases read the
        // single legacy locale.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                PhoneLoginHelper.application.resources.configuration.locales.get(0).country
            } catch (e: Exception) {
                val lang = ResourceUtil.getStringById(R.string.pl_current_language)
                val country = run result@{
                    LanguageTable.LANGUAGES.forEach {
                        val str = it[1] + it[2]
                        if (str == lang) {
                            return@result it[0]
                        }
                    }
                    "English"
                }
                // The fallback only separates an empty first element, which maps to China's
                // country code, from every other outcome, including the no-match default, which
                // maps to the English locale's country.
                if (country == "") {
                    Locale.CHINA.country
                } else {
                    Locale.ENGLISH.country
                }
            }
        } else {
            PhoneLoginHelper.application.resources.configuration.locale.country
        }
    }

}
