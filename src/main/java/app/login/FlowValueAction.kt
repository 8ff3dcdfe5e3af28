package app.login

import kotlinx.coroutines.CoroutineScope

class FlowValueAction(
    private val onValue: (CoroutineScope) -> Unit,
    private val scope: CoroutineScope,
) {
    /**
     * Passes the scope captured at construction, not the caller's scope.
     */
    operator fun invoke() {
        onValue(scope)
    }
}
