/*
 * Holds a code, a msg and a params string containing JSON. getRequestParams flattens that JSON
 * object into a string map.
 */
package com.android.ttcjpaysdk.integrated.counter.data

import android.text.TextUtils

import com.android.ttcjpaysdk.base.json.CJPayObject

import org.json.JSONException
import org.json.JSONObject

class OuterPayParamResponseBean : CJPayObject {
    @JvmField
    var code: String = ""

    @JvmField
    var params: String = ""

    @JvmField
    var msg: String = ""

    @Throws(JSONException::class)
    fun getRequestParams(): Map<String, String>? {
        var map: MutableMap<String, String>? = null
        // Empty params returns null rather than an empty map, and malformed JSON throws. Keys
        // follow JSONObject iteration order, and optString turns nested values into strings.
        if (!TextUtils.isEmpty(params)) {
            val jsonObject = JSONObject(params)
            val iterator = jsonObject.keys()
            map = LinkedHashMap()
            while (iterator.hasNext()) {
                val key = iterator.next()
                val value = jsonObject.optString(key)
                map[key] = value
            }
        }
        return map
    }

}
