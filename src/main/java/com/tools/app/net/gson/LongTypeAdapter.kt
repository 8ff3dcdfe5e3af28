/*
 * Lenient Gson adapter that reads a Long from a JSON number or string and returns zero for null,
 * non-integer or unparsable input, or any other token.
 */
package com.tools.app.net.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Long 兼容适配器：支持从 number/string/null 解析为 Long
 *
 * - number：优先按整数读取，失败时按小数读取以跳过该值并返回 0
 * - string：按文本解析，非法时返回 0
 * - null：返回 0
 */
class LongTypeAdapter : TypeAdapter<Long>() {
    override fun write(out: JsonWriter?, value: Long?) {
        out?.value(value)
    }

    override fun read(`in`: JsonReader?): Long {
        when (`in`?.peek()) {
            JsonToken.NUMBER -> return try {
                `in`?.nextLong() ?: 0L
            } catch (e: Throwable) {
                // nextLong throws without consuming the token for 1.5 or 1e30; nextDouble then
                // consumes it so the reader is not left stuck on that value.
                `in`?.nextDouble()
                0L
            }

            JsonToken.STRING -> {
                val s = `in`?.nextString()
                // Only whole integer text parses, so "1.5" or "12a" gives 0L.
                return if (s.isNullOrBlank()) 0L else (s.toLongOrNull() ?: 0L)
            }

            JsonToken.NULL -> `in`?.nextNull()
            else -> `in`?.skipValue()
        }
        return 0L
    }
}
