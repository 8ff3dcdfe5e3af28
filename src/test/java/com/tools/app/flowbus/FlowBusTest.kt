/*
 * Checks the string-keyed event bus used through the observe and post extensions: plain delivery,
 * sticky replay to a late observer, holding values back until the owner reaches STARTED, and
 * delayed posting. Owner is a minimal LifecycleOwner whose state the test sets by hand, and
 * delivery runs on the main looper, so each check idles the looper before it asserts.
 */
package com.tools.app.flowbus

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FlowBusTest {

    private class Owner(state: Lifecycle.State) : LifecycleOwner {
        /**
         * Setting currentState moves the owner through lifecycle events, and the bus's delivery
         * follows those events.
         */
        val registry = LifecycleRegistry(this).apply { currentState = state }
        override val lifecycle: Lifecycle get() = registry
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun postedValueReachesObserver() {
        val got = mutableListOf<Any?>()
        Owner(Lifecycle.State.RESUMED).observe("plain") { got += it }
        // Idles after observe so the subscription is active before the post.
        idle()
        "plain".post("hello")
        idle()
        assertEquals(listOf<Any?>("hello"), got)
    }

    @Test
    fun stickyValueReachesLateObserverOnlyWhenSticky() {
        "sticky".post(42)
        idle()
        val sticky = mutableListOf<Any?>()
        val plain = mutableListOf<Any?>()
        Owner(Lifecycle.State.RESUMED).observe("sticky", isSticky = true) { sticky += it }
        Owner(Lifecycle.State.RESUMED).observe("sticky") { plain += it }
        idle()
        assertEquals(listOf<Any?>(42), sticky)
        // A non-sticky observer added after the post gets nothing, so only current subscribers
        // receive a plain delivery.
        assertEquals(emptyList<Any?>(), plain)
    }

    @Test
    fun deliveryWaitsUntilOwnerIsStarted() {
        val owner = Owner(Lifecycle.State.CREATED)
        val got = mutableListOf<Any?>()
        owner.observe("lifecycle", isSticky = true) { got += it }
        "lifecycle".post("late")
        idle()
        assertEquals(emptyList<Any?>(), got)
        // Raising the owner to STARTED releases the value that was held back.
        owner.registry.currentState = Lifecycle.State.STARTED
        idle()
        assertEquals(listOf<Any?>("late"), got)
    }

    @Test
    fun delayArgumentDelaysDelivery() {
        val got = mutableListOf<Any?>()
        Owner(Lifecycle.State.RESUMED).observe("delayed") { got += it }
        idle()
        "delayed".post("x", delay = 1000L)
        // 900ms falls short of the 1000ms delay, and the further 200ms brings the total to 1100ms,
        // past it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900))
        assertEquals(emptyList<Any?>(), got)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(listOf<Any?>("x"), got)
    }
}
