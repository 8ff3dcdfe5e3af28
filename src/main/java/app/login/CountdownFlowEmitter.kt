/*
 * Emits start down to 0 inclusive, waiting a second before each value, so start 3 takes about four
 * seconds.
 */
package app.login

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Int>.emitCountdown(start: Int) {
    for (second in start downTo 0) {
        delay(1000)
        emit(second)
    }
}
