package json

import com.google.gson.Gson
import org.json.JSONObject

/**
 * Turns JSON into beans and back by field name (nested beans, lists and maps included).
 */
object JsonParser {
    /**
     * Plain Gson without serializeNulls, so toJsonObject drops null fields.
     */
    private val gson = Gson()

    /**
     * A null object, or one that does not fit the class, gives null.
     */
    @JvmStatic
    fun <T> fromJson(json: JSONObject?, clazz: Class<T>): T? {
        if (json == null) {
            return null
        }
        return try {
            // Goes through the string form, so nested JSONObjects and JSONArrays map like plain
            // JSON.
            gson.fromJson(json.toString(), clazz)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * As fromJson, for callers that hold the result as the class's own type (null when it does not fit).
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> parse(json: JSONObject?, clazz: Class<T>): T = fromJson(json, clazz) as T

    @JvmStatic
    fun toJsonObject(bean: Any?): JSONObject? {
        if (bean == null) {
            return null
        }
        return try {
            // A bean that serializes to a non-object, such as a list or a string, fails here and
            // gives null.
            JSONObject(gson.toJson(bean))
        } catch (e: Exception) {
            null
        }
    }
}
