/*
 * Tests the lenient Gson adapters and the helper that turns a map into a form body. One Gson
 * instance registers an adapter for each field type. read() puts the same raw JSON token into all
 * six fields of Fields, so one call checks every adapter on the same input. assertFields then
 * expects zero in each number field, with the boolean and string values passed in.
 */
package com.tools.app.net

import com.google.gson.GsonBuilder
import com.tools.app.net.gson.BigDecimalTypeAdapter
import com.tools.app.net.gson.BooleanTypeAdapter
import com.tools.app.net.gson.DoubleTypeAdapter
import com.tools.app.net.gson.IntTypeAdapter
import com.tools.app.net.gson.LongTypeAdapter
import com.tools.app.net.gson.StringTypeAdapter
import okhttp3.FormBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import java.math.BigDecimal

class NetPlumbingTest {

    class Fields {
        /**
         * The starting values are not zero, so a field that Gson left untouched would fail the
         * zero checks.
         */
        var i: Int = -1
        var l: Long = -1
        var d: Double = -1.0
        var b: Boolean = true
        var s: String? = null
        var big: BigDecimal? = null
    }

    private val gson = GsonBuilder()
        .registerTypeAdapter(Int::class.java, IntTypeAdapter())
        .registerTypeAdapter(Long::class.java, LongTypeAdapter())
        .registerTypeAdapter(Double::class.java, DoubleTypeAdapter())
        .registerTypeAdapter(Boolean::class.java, BooleanTypeAdapter())
        .registerTypeAdapter(String::class.java, StringTypeAdapter())
        .registerTypeAdapter(BigDecimal::class.java, BigDecimalTypeAdapter())
        .create()

    /**
     * For example, read("null") parses {"i":null,"l":null,"d":null,"b":null,"s":null,"big":null}.
     */
    private fun read(v: String) = gson.fromJson("""{"i":$v,"l":$v,"d":$v,"b":$v,"s":$v,"big":$v}""", Fields::class.java)

    private fun assertFields(f: Fields, b: Boolean, s: String) {
        assertEquals(0, f.i)
        assertEquals(0L, f.l)
        assertEquals(0.0, f.d, 0.0)
        assertEquals(b, f.b)
        assertEquals(s, f.s)
        assertEquals(BigDecimal.ZERO, f.big)
    }

    @Test
    fun lenientAdaptersReadEmptyGarbageAndNullAsDefaults() {
        assertFields(read("\"\""), false, "")
        assertFields(read("\"abc\""), false, "abc")
        // A JSON null reads as an empty string here, not as null.
        assertFields(read("null"), false, "")
    }

    @Test
    fun lenientAdaptersReadNumbersGivenAsStrings() {
        // "9000000000" is too large for an Int but fits a Long, "TRUE" reads as true, and "1.10"
        // must keep its scale, because BigDecimal equals compares the scale as well as the value.
        val f = gson.fromJson("""{"i":"12","l":"9000000000","d":"1.5","b":"TRUE","s":7,"big":"1.10"}""", Fields::class.java)
        assertEquals(12, f.i)
        assertEquals(9000000000L, f.l)
        assertEquals(1.5, f.d, 0.0)
        assertEquals(true, f.b)
        assertEquals("7", f.s)
        assertEquals(BigDecimal("1.10"), f.big)
    }

    @Test
    fun toFormBodyEncodesEveryEntry() {
        val body = mapOf("episodeId" to 12L, "method" to "coin").toFormBody() as FormBody
        val buffer = Buffer().also { body.writeTo(it) }
        // Entries appear in the map's insertion order, which mapOf keeps.
        assertEquals("episodeId=12&method=coin", buffer.readUtf8())
        assertEquals("application/x-www-form-urlencoded", body.contentType().toString())
    }
}
