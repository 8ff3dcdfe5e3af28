/*
 * Lenient Gson adapter that reads an Int from a JSON number or string and returns zero for null,
 * non-integer or unparsable input, or any other token.
 */
package com.tools.app.net.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Int 兼容适配器：支持从 number/string/null 解析为 Int
 *
 * - number：优先按整数读取，失败时按小数读取以跳过该值并返回 0
 * - string：按文本解析，非法时返回 0
 * - null：返回 0
 */
class IntTypeAdapter : TypeAdapter<Int>() {
    override fun write(out: JsonWriter?, value: Int?) {
        out?.value(value)
    }

    override fun read(`in`: JsonReader?): Int {
        when (`in`?.peek()) {
            JsonToken.NUMBER -> return try {
                `in`?.nextInt() ?: 0
            } catch (e: Throwable) {
                // nextInt throws without consuming the token for fractions like 1.5 or
                // out-of-range values like 3000000000; nextDouble then consumes it so parsing can
                // continue.
                `in`?.nextDouble()
                0
            }

            JsonToken.STRING -> {
                val s = `in`?.nextString()
                // Only whole integer text parses, so "1.5" or "12a" gives 0.
                return if (s.isNullOrBlank()) 0 else (s.toIntOrNull() ?: 0)
            }

            JsonToken.NULL -> `in`?.nextNull()
            else -> `in`?.skipValue()
        }
        return 0
    }
}
