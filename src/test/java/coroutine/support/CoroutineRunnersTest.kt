/*
 * Tests startUndispatched with a block that records its steps, suspends by handing its
 * continuation out, and returns a value. The block must run synchronously on the calling thread
 * until it suspends. Resuming the saved continuation must then finish the block and deliver its
 * result to the completion continuation.
 */
package coroutine.support

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class CoroutineRunnersTest {

    @Test
    fun startUndispatchedRunsInTheCallersFrameUpToTheFirstSuspension() {
        val steps = mutableListOf<String>()
        var suspended: Continuation<Unit>? = null
        var outcome: Result<String>? = null
        val caller = Thread.currentThread()
        val block: suspend Unit.() -> String = {
            steps += "start on caller: " + (Thread.currentThread() === caller)
            suspendCoroutine<Unit> { suspended = it }
            steps += "resumed"
            "done"
        }
        startUndispatched(block, Unit, Continuation(EmptyCoroutineContext) { outcome = it })
        assertEquals(listOf("start on caller: true"), steps)
        // Still null, because the completion only runs once the block has returned.
        assertNull(outcome)

        // Resuming on the test thread runs the rest of the block at once, so the assertions after
        // it hold without any waiting.
        suspended!!.resume(Unit)
        assertEquals(listOf("start on caller: true", "resumed"), steps)
        assertEquals(Result.success("done"), outcome)
    }
}
