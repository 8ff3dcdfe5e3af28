/*
 * Lenient Gson adapter that reads a Float from a JSON number or numeric string, giving 0f for
 * null, blank, unparsable or other tokens.
 */
package com.tools.app.net.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Float 兼容适配器：支持从 number/string/null 解析为 Float
 *
 * - number：读取为 double 后转 Float
 * - string：按文本解析，非法时返回 0f
 * - null：返回 0f
 */
class FloatTypeAdapter : TypeAdapter<Float>() {
    override fun write(out: JsonWriter?, value: Float?) {
        out?.value(value)
    }

    override fun read(`in`: JsonReader?): Float {
        when (`in`?.peek()) {
            // The number is read as a double and then narrowed, so a value beyond Float range such
            // as 1e40 becomes Infinity.
            JsonToken.NUMBER -> return (`in`?.nextDouble() ?: 0.0).toFloat()
            JsonToken.STRING -> {
                val s = `in`?.nextString()
                return if (s.isNullOrBlank()) 0f else (s.toFloatOrNull() ?: 0f)
            }

            JsonToken.NULL -> `in`?.nextNull()
            else -> `in`?.skipValue()
        }
        // skipValue consumes a whole array or object, so the following fields still parse.
        return 0f
    }
}
