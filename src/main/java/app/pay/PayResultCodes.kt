/*
 * Keeps fixed payment result codes as pairs whose first value is the code string and whose second
 * is its message. Callers read them through the getters and serialize them with toJsonResult,
 * which builds a JSON string with code, msg and extra keys.
 */
package app.pay

import android.util.Pair
import app.util.JsonUtils
import org.json.JSONObject

object PayResultCodes {
    
    /**
     * The codes run from "0" to "6". Only SUCCESS, CANCELLED, FAILED, ORDER_FAILED and VERSION_LOW
     * have public getters.
     */
    private val SUCCESS = Pair("0", "\u652f\u4ed8\u6210\u529f")
    private val CANCELLED = Pair("1", "\u652f\u4ed8\u53d6\u6d88")
    private val FAILED = Pair("2", "\u652f\u4ed8\u5931\u8d25\uff0c\u53ef\u80fd\u6709\u591a\u79cd\u539f\u56e0")
    private val PARAM_FETCH_FAILED = Pair("3", "\u83b7\u53d6\u4e0b\u5355\u53c2\u6570\u5931\u8d25")
    private val ORDER_FAILED = Pair("4", "\u4e0b\u5355\u5931\u8d25")
    private val VERSION_LOW = Pair("5", "\u6296\u97f3\u7248\u672c\u8fc7\u4f4e\uff0c\u9700\u8981\u7528\u6237\u5347\u7ea7")
    private val PARAM_ERROR = Pair("6", "\u4f20\u53c2\u9519\u8bef")
    
    /**
     * 获取支付成功的结果码
     */
    val success: Pair<String, String>
        get() = SUCCESS
    
    /**
     * 获取支付取消的结果码
     */
    val cancelled: Pair<String, String>
        get() = CANCELLED
    
    /**
     * 获取支付失败的结果码
     */
    val failed: Pair<String, String>
        get() = FAILED
    
    /**
     * 获取下单失败的结果码
     */
    val orderFailed: Pair<String, String>
        get() = ORDER_FAILED
    
    /**
     * 获取抖音版本过低的结果码
     */
    val versionLow: Pair<String, String>
        get() = VERSION_LOW
    
    /**
     * 将结果码转为 JSON 字符串
     * @param codePair 结果码
     * @param extra 附加信息（可选）
     * @return JSON 格式的结果字符串
     */
    fun toJsonResult(codePair: Pair<String, String>, extra: String = ""): String {
        // For example, toJsonResult(success) yields a JSON string with code "0", msg set to the
        // pair's second string, and extra as an empty string.
        val json = JSONObject()
        JsonUtils.putSafely(json, "code", codePair.first)
        JsonUtils.putSafely(json, "msg", codePair.second)
        JsonUtils.putSafely(json, "extra", extra)
        return json.toString()
    }
}
