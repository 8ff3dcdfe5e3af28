package sdk_event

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

        val parsed = Pb.Event.parser.parseFrom(event.toByteArray())
        assertEquals(event, parsed)
        assertEquals("7216", parsed.header.deviceId)
        assertEquals("u-1", parsed.user.userUniqueId)
        assertEquals(header, Pb.Header.parser.parseFrom(header.toByteArray()))
        assertEquals(false, parsed.header.hasAppVersion())
    }
}
