/*
 * Runs the holder's onStart on the given context, then hands any non-null result to onSuccess back
 * in the caller's coroutine.
 */
package app.login

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import onekey.login.CallbackHolder
import kotlin.coroutines.CoroutineContext

/**
 * 在指定上下文中执行 onStart，结果非空时交给 onSuccess
 */

suspend fun CoroutineScope.runInContext(
    context: CoroutineContext,
    holder: CallbackHolder
) {
    val result = withContext(context) {
        return@withContext holder.invokeOnStart()
    }
    // A null result skips onSuccess.
    result?.let {
        holder.onSuccess?.invoke(it)
    }
}
