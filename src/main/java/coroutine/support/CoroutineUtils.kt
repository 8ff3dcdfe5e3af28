/*
 * Starts a coroutine by resuming it once with Unit through the kotlinx.coroutines cancellable
 * resume path. If starting throws, the failure is delivered to the completion continuation and
 * then rethrown to the caller.
 */
@file:OptIn(InternalCoroutinesApi::class)

package coroutine.support

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

/**
 * Completion is resumed with the failure before the rethrow, so it learns of the error even though
 * the caller also receives it.
 */
private fun resumeWithException(completion: Continuation<*>, cause: Throwable) {
    completion.resumeWith(Result.failure(cause))
    throw cause
}

fun startCancellable(continuation: Continuation<Unit>, completion: Continuation<*>) {
    try {
        val intercepted = continuation.intercepted()
        intercepted.resumeCancellableWith(Result.success(Unit), null)
    } catch (e: Throwable) {
        resumeWithException(completion, e)
    }
}

fun <R, T> startCoroutineSafely(block: suspend R.() -> T,
                                receiver: R, completion: Continuation<T>, onCancellation: ((cause: Throwable) -> Unit)? = null) {
    try {
        // The coroutine is created unintercepted and then wrapped by the context's interceptor, so
        // its first resume goes through the context's dispatcher.
        val coroutine = block.createCoroutineUnintercepted(receiver, completion)
            .intercepted()
        coroutine.resumeCancellableWith(Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
        resumeWithException(completion, e)
    }
}
