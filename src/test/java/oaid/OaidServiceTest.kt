/*
 * Checks OaidStub.asInterface: a local stub comes back as itself, any other binder is wrapped in
 * an OaidProxy whose asBinder returns that binder, and null gives null.
 */
package oaid

import android.os.Binder
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OaidServiceTest {

    @Test
    fun localBinderGivesItselfAndAForeignOneAProxy() {
        val local = object : OaidService.OaidStub() {}
        assertSame(local, OaidService.OaidStub.asInterface(local))
        // A plain Binder has no local interface attached, so asInterface treats it as foreign.
        val remote = Binder()
        val proxy = OaidService.OaidStub.asInterface(remote)
        assertTrue(proxy is OaidService.OaidStub.OaidProxy)
        assertSame(remote, proxy.asBinder())
        assertNull(OaidService.OaidStub.asInterface(null))
    }
}
