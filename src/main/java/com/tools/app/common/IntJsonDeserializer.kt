/*
 * Gson deserializer that yields an Int only for JSON numbers, truncating fractions so 3.9 becomes
 * 3, and null for strings such as "5", booleans, objects, arrays and JSON null.
 */
package com.tools.app.common

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class IntJsonDeserializer : JsonDeserializer<Int?> {
    override fun deserialize(
        json: JsonElement,
        type: Type?,
        context: JsonDeserializationContext?
    ): Int? {
        return if (json.isJsonPrimitive) {
            val primitive = json.asJsonPrimitive
            if (primitive.isNumber) {
                primitive.asNumber.toInt()
            } else {
                null
            }
        } else {
            null
        }
    }
}
