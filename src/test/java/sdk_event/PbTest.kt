/*
 * Checks that the Pb Event, User and Header messages round-trip through bytes, track which fields
 * were set, print as protobuf text that TextFormat reads back to an equal message, and accept a
 * field set through its descriptor.
 */
package sdk_event

import com.google.protobuf.TextFormat
import org.junit.Assert.assertEquals
import org.junit.Test

class PbTest {

    @Test
    fun eventWithUserAndHeaderRoundTripsThroughBytes() {
        val header = Pb.Header.newBuilder().setAppPackage("com.tools.app").setDeviceId("7216").setOaid("oa-1")
            .setOsName("android").setClickIdNature("organic").build()
        val event = Pb.Event.newBuilder()
            .setUser(Pb.User.newBuilder().setUserUniqueId("u-1").build())
            .setHeader(header).setEventName("launch").setLocalTime("1700000000").build()

        // Message equality compares every field, so equal after parsing means nothing was lost.
        val parsed = Pb.Event.parser.parseFrom(event.toByteArray())
        assertEquals(event, parsed)
        assertEquals("7216", parsed.header.deviceId)
        assertEquals("u-1", parsed.user.userUniqueId)
        assertEquals(header, Pb.Header.parser.parseFrom(header.toByteArray()))
        // appVersion was never set, so hasAppVersion stays false after parsing.
        assertEquals(false, parsed.header.hasAppVersion())
    }

    @Test
    fun eventPrintsAsTextAndReadsBackThroughItsFieldAccessors() {
        val event = Pb.Event.newBuilder().setEventName("launch")
            .setHeader(Pb.Header.newBuilder().setDeviceId("7216").build())
            .setUser(Pb.User.newBuilder().setUserUniqueId("u-1").build()).build()

        val text = event.toString()
        // The text format uses the snake_case field name and quotes string values.
        assertEquals(true, text.contains("device_id: \"7216\""))
        // TextFormat.merge parses the printed text into a fresh builder.
        assertEquals(event, Pb.Event.newBuilder().also { TextFormat.merge(text, it) }.build())
        val params = Pb.Event.getDescriptor().findFieldByName("params")
        // Looking up "params" by name and setting it through setField fills the same value the
        // params accessor returns.
        assertEquals("{}", Pb.Event.newBuilder().setField(params, "{}").build().params)
    }
}
