package app.util

import org.json.JSONObject

/**
 * JSON 工具类
 * 统一处理 JSON 解析和构建
 */
object JsonUtils {
    
    /**
     * 安全地将 Map 转换为 JSONObject
     * @param map 要转换的 Map
     * @return JSONObject，转换失败返回空 JSONObject
     */
    @JvmStatic
    fun mapToJsonObject(map: Map<*, *>?): JSONObject {
        // Any exception from the conversion yields an empty JSONObject instead of propagating.
        return try {
            JSONObject(map)
        } catch (e: Exception) {
            JSONObject()
        }
    }

    /**
     * 安全地解析 JSON 字符串为 JSONObject
     * @param jsonString JSON 字符串
     * @return JSONObject，解析失败返回空 JSONObject
     */
    @JvmStatic
    fun parseJsonObject(jsonString: String?): JSONObject {
        // Null or malformed input yields an empty object, so callers cannot tell bad input from
        // "{}". This behaves the same as parseJsonObjectOrEmpty.
        return try {
            JSONObject(jsonString)
        } catch (e: Exception) {
            JSONObject()
        }
    }

    /**
     * 安全地解析 JSON 字符串
     * @param jsonString JSON 字符串
     * @return JSONObject，解析失败返回空 JSONObject
     */
    @JvmStatic
    fun parseJsonObjectOrEmpty(jsonString: String?): JSONObject {
        return try {
            JSONObject(jsonString)
        } catch (e: Exception) {
            JSONObject()
        }
    }

    /**
     * 安全地向 JSONObject 添加键值对，键名为 null 时不添加
     * @param json JSONObject 实例
     * @param key 键名
     * @param value 值
     */
    @JvmStatic
    fun putSafely(json: JSONObject, key: String?, value: Any?) {
        // A null key is skipped silently. org.json put throws for NaN or infinite numbers, and
        // that error is only printed.
        if (key != null) {
            try {
                json.put(key, value)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
