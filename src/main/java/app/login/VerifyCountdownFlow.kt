package app.login

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import onekey.login.FunctionFlowCollector

/**
 * Runs a countdown of count+1 values through a flow and suspends until it ends. onStarted gets the
 * receiver scope before the first value, and onCollect gets each value. Because onCompletion sits
 * before catch, it fires on errors too, and catch then logs those errors instead of rethrowing
 * them.
 */
suspend fun CoroutineScope.verifyCountdownFlow(
    count: Int,
    onStarted: (CoroutineScope) -> Unit,
    onCompletion: () -> Unit,
    onCollect: (Int) -> Unit,
) {
    flow { emitCountdown(count) }
        .onStart { FlowStartAction(onStarted, this@verifyCountdownFlow)() }
        .onCompletion { FlowCompletionAction(onCompletion)() }
        .catch { FlowErrorLogger(it)() }
        .collect(FunctionFlowCollector(onCollect))
}
