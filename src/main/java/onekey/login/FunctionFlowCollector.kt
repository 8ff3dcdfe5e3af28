/*
 * Adapts a plain callback into a FlowCollector, so each emitted Int is passed straight to the
 * action.
 */
package onekey.login

import kotlinx.coroutines.flow.FlowCollector

class FunctionFlowCollector(
    private val action: (Int) -> Unit
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        action(value)
    }
}
