/*
 * Lenient Gson adapter that reads a Boolean from a JSON boolean, string or number; null, arrays,
 * objects or a missing reader all give false.
 */
package com.tools.app.net.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Boolean 兼容适配器：支持从 boolean/number/string/null 解析为 Boolean
 *
 * - boolean：直接返回
 * - number：0=false，非 0=true
 * - string：走 parseBoolean
 * - null：返回 false
 */
class BooleanTypeAdapter : TypeAdapter<Boolean>() {
    override fun write(out: JsonWriter?, value: Boolean?) {
        out?.value(value)
    }

    override fun read(`in`: JsonReader?): Boolean {
        when (`in`?.peek()) {
            JsonToken.BOOLEAN -> return `in`?.nextBoolean() == true
            // parseBoolean accepts only "true" in any letter case, so "yes" or "1" read as false.
            JsonToken.STRING -> return java.lang.Boolean.parseBoolean(`in`?.nextString())
            // Any nonzero integer means true, e.g. 2 gives true and 0 gives false.
            JsonToken.NUMBER -> return (`in`?.nextInt() ?: 0) != 0
            JsonToken.NULL -> `in`?.nextNull()
            else -> `in`?.skipValue()
        }
        return false
    }
}
