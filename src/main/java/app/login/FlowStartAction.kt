/*
 * Calls the start callback with the captured scope; the countdown flow uses it as its start hook.
 */
package app.login

import kotlinx.coroutines.CoroutineScope

class FlowStartAction(
    private val onStarted: (CoroutineScope) -> Unit,
    private val scope: CoroutineScope,
) {
    operator fun invoke() {
        onStarted(scope)
    }
}
