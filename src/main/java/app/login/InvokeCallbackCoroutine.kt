/*
 * Invokes onStart as a suspend lambda, or yields null when it is null.
 */
package app.login

import onekey.login.CallbackHolder

/**
 * 调用 onStart 回调并返回其结果
 */
suspend fun CallbackHolder.invokeOnStart(): Any? {
    @Suppress("UNCHECKED_CAST")
    return (onStart as (suspend () -> Any?)?)?.invoke()
}
