/*
 * Lenient Gson adapter that reads a BigDecimal from a JSON number or string and falls back to zero
 * for null, blank or unparsable text, or any other token.
 */
package com.tools.app.net.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.math.BigDecimal

/**
 * BigDecimal 兼容适配器：支持从 number/string/null 解析为 BigDecimal
 *
 * - number/string：按文本解析 BigDecimal，非法时返回 0
 * - null：返回 0
 */
class BigDecimalTypeAdapter : TypeAdapter<BigDecimal>() {
    override fun write(out: JsonWriter?, value: BigDecimal?) {
        out?.value(value)
    }

    override fun read(`in`: JsonReader?): BigDecimal {
        when (`in`?.peek()) {
            JsonToken.NUMBER, JsonToken.STRING -> {
                val s = `in`?.nextString()
                // Number tokens arrive as their literal text, so no double rounding occurs;
                // "1.2e3" parses, while "abc" or "" yields zero.
                return if (s.isNullOrBlank()) BigDecimal.ZERO else (s.toBigDecimalOrNull() ?: BigDecimal.ZERO)
            }

            JsonToken.NULL -> `in`?.nextNull()
            else -> `in`?.skipValue()
        }
        return BigDecimal.ZERO
    }
}
