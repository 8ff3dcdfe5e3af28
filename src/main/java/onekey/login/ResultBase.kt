/*
 * Runs async work on a MainScope. launch packs the three lambdas into a CallbackHolder and starts
 * a coroutine in that scope, which hands the holder to runInContext with Dispatchers.IO. A
 * CallbackExceptionHandler wraps the coroutine for failures. The top-level launch routes every
 * call through the one lazily made ResultHolder.
 */
package onekey.login

import app.login.runInContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 异步请求：onStart 在 IO 线程执行，非空结果在主线程交给 onSuccess，异常交给 onError。
 */
abstract class ResultBase : CoroutineScope by MainScope() {
    @Suppress("UNCHECKED_CAST")
    fun <T> launch(onStart: suspend () -> T, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit): Job {
        val holder = CallbackHolder()
        holder.onStart = onStart as Function1<Any?, Any?>
        holder.onSuccess = onSuccess as Function1<Any?, Any?>
        holder.onError = onError as Function1<Any?, Any?>
        return launch(CallbackExceptionHandler(CoroutineExceptionHandler, holder)) {
            runInContext(Dispatchers.IO, holder)
        }
    }
}

/** 通过共享的 ResultHolder 发起异步请求 */
fun <T> launch(onStart: suspend () -> T, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit): Job =
    (ResultHolder.lazyInstance.value as ResultHolder).launch(onStart, onSuccess, onError)
