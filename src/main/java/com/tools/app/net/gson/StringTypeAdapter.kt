/*
 * Lenient Gson adapter that reads any JSON scalar as text; null, arrays and objects are consumed
 * and become an empty string.
 */
package com.tools.app.net.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * String 兼容适配器：支持从 number/bool/string/null 读取为字符串
 *
 * - string/number：直接读取为字符串
 * - boolean：true/false
 * - null：返回空字符串
 */
class StringTypeAdapter : TypeAdapter<String>() {
    override fun write(out: JsonWriter?, value: String?) {
        out?.value(value)
    }

    override fun read(`in`: JsonReader?): String {
        when (`in`?.peek()) {
            JsonToken.STRING,
            JsonToken.NUMBER -> return `in`?.nextString() ?: ""

            // Booleans become the strings "true" or "false".
            JsonToken.BOOLEAN -> return (`in`?.nextBoolean() == true).toString()
            JsonToken.NULL -> `in`?.nextNull()
            else -> `in`?.skipValue()
        }
        return ""
    }
}
