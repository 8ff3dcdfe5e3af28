/*
 * Lenient Gson adapter that reads a Double from a JSON number or numeric string, with 0.0 for
 * null, blank, unparsable or other tokens.
 */
package com.tools.app.net.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Double 兼容适配器：支持从 number/string/null 解析为 Double
 *
 * - number：直接读取
 * - string：按文本解析，非法时返回 0.0
 * - null：返回 0.0
 */
class DoubleTypeAdapter : TypeAdapter<Double>() {
    override fun write(out: JsonWriter?, value: Double?) {
        out?.value(value)
    }

    override fun read(`in`: JsonReader?): Double {
        when (`in`?.peek()) {
            JsonToken.NUMBER -> return `in`?.nextDouble() ?: 0.0
            JsonToken.STRING -> {
                val s = `in`?.nextString()
                return if (s.isNullOrBlank()) 0.0 else (s.toDoubleOrNull() ?: 0.0)
            }

            JsonToken.NULL -> `in`?.nextNull()
            else -> `in`?.skipValue()
        }
        // Reached only after nextNull or skipValue has consumed the token, so the reader stays
        // aligned on the next value.
        return 0.0
    }
}
