/*
 * Wraps a no-argument callback so that invoking the wrapper simply calls it.
 */
package app.login

class FlowCompletionAction(
    private val onCompletion: () -> Unit,
) {
    operator fun invoke() {
        onCompletion()
    }
}
