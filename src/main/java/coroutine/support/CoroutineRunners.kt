// probeCoroutineCreated and the kotlinx.coroutines internals below are internal to their libraries
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutine.support

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Starts an undispatched coroutine with a suspending block and a receiver specified.
 */
internal fun <R, T> startUndispatched(block: suspend R.() -> T, receiver: R, completion: Continuation<T>) {
    // Every resume below goes through the returned continuation, not through completion directly.
    val wrappedCoroutine = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            // The block runs in the caller's frame up to its first suspension.
            block.startCoroutineUninterceptedOrReturn(receiver, wrappedCoroutine)
        } finally {
            // This is in a finally block, so the previous thread context is restored even when the
            // block throws.
            restoreThreadContext(context, oldValue)
        }
    } catch (ex: Throwable) {
        // A synchronous throw reaches completion as a failure and is not thrown to the caller.
        wrappedCoroutine.resumeWith(Result.failure(ex))
        return
    }
    // COROUTINE_SUSPENDED means the block will resume the continuation itself later. Only an
    // immediate value is delivered here.
    if (result !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        wrappedCoroutine.resumeWith(Result.success(result as T))
    }
}

/**
 * Runs the given [block] as [startUndispatched] with a [receiver].
 */
internal fun <T, R> runUndispatchedOrSuspend(coroutine: ScopeCoroutine<T>, receiver: R, block: suspend R.() -> T): Any? {
    // an exception thrown by the block becomes the completion state of the coroutine
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
    } catch (e: Throwable) {
        // A synchronous throw is passed on to makeCompletingOnce as the result instead of propagating.
        CompletedExceptionally(e, false)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = coroutine.makeCompletingOnce(result)
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) throw state.cause
    return state.unboxState()
}

/**
 * Runs the given [block] as [startUndispatched] with a [receiver] and catches,
 * but does not throw [TimeoutCancellationException] if its coroutine
 * is the given [coroutine].
 */
internal fun <T, R> runUndispatchedWithTimeoutCheck(coroutine: ScopeCoroutine<T>, receiver: R, block: suspend R.() -> T): Any? {
    // an exception thrown by the block becomes the completion state of the coroutine
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
    } catch (e: Throwable) {
        CompletedExceptionally(e, false)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = coroutine.makeCompletingOnce(result)
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) {
        val ex = state.cause
        // Only a TimeoutCancellationException whose coroutine is this same coroutine is absorbed.
        // Timeouts from other coroutines and all other exceptions are rethrown.
        if (ex !is TimeoutCancellationException || ex.coroutine !== coroutine) {
            throw ex
        }
        // For this coroutine's own timeout, the block's own outcome wins: its exception if it
        // threw.
        if (result is CompletedExceptionally) {
            throw result.cause
        }
        // Otherwise the block's value is returned as is, without passing through unboxState.
        return result
    } else {
        return state.unboxState()
    }
}
