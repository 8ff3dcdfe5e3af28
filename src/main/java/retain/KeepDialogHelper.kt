/*
 * Holds the fixed retain types and page names, and persists retain-dialog state as strings in
 * CJPayPreferences. saveRetainInfo stores the retain info serialized to JSON. saveTradeNoShown
 * records a trade number, and isTradeNoShown compares a given number against it.
 */
package retain

import android.text.TextUtils
import com.android.ttcjpaysdk.base.ui.data.RetainInfoSp
import com.bytedance.sdk.empay.proguard.animation.CJPayPreferences
import json.JsonParser

object KeepDialogHelper {
    private val retainTypes: List<String> = listOf(
        "retain_type_default", "retain_type_text", "retain_type_bonus"
    )

    /**
     * Out-of-range indices, such as -1 or 3, return an empty string rather than throwing.
     */
    fun getRetainType(index: Int): String {
        return if (index in retainTypes.indices) {
            retainTypes[index]
        } else {
            ""
        }
    }

    fun saveRetainInfo(showType: String?, jumpUrl: String?, retainButtonStr: String?) {
        // A null or empty show type stores nothing and leaves any earlier retain info in place.
        if (TextUtils.isEmpty(showType)) {
            return
        }
        val retainInfoSp = RetainInfoSp(showType!!, retainButtonStr, jumpUrl)
        val sp = JsonParser.toJsonObject(retainInfoSp)
        // If serialization yields null, an empty string is stored under the key instead.
        val content: String = sp?.toString() ?: ""
        CJPayPreferences.putString(
            "cj_pay_sp_key_keep_dialog_retain_info_sp",
            content
        )
    }

    fun getRetainTypes(): List<String> {
        return retainTypes
    }

    private var pageNames: List<String> = listOf("home_page", "verify_page")

    fun getPageNames(): List<String> {
        return pageNames
    }

    // True when the given trade number is not the one saved by saveTradeNoShown.
    fun isTradeNoShown(orderNo: String?): Boolean {
        return !TextUtils.isEmpty(orderNo) && !TextUtils.equals(
            orderNo,
            CJPayPreferences.getString(
                "cj_pay_sp_key_keep_dialog_showed_with_trade_no",
                ""
            )
        )
    }

    fun saveTradeNoShown(orderNo: String?) {
        if (!TextUtils.isEmpty(orderNo)) {
            CJPayPreferences.putString(
                "cj_pay_sp_key_keep_dialog_showed_with_trade_no",
                orderNo
            )
        }
    }
}
