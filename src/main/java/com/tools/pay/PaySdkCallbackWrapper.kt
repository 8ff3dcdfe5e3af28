/*
 * Passes every Result to the wrapped callback, so an instance can be used wherever a
 * (Result<Boolean>) -> Unit is expected.
 */
package com.tools.pay

internal class PaySdkCallbackWrapper(
    private val callback: (Result<Boolean>) -> Unit,
    private val checkSuccess: Boolean,
) : (Result<Boolean>) -> Unit {

    override fun invoke(result: Result<Boolean>) {
        callback(result)
        if (checkSuccess) {
            result.exceptionOrNull()
        }
    }
}
