package app.dispatch2

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/** Emits the remaining seconds once a second, counting down to 0. */
class CountdownCoroutine(
    private var startSeconds: Long
) {

    suspend fun run(scope: FlowCollector<Long>) {
        var remaining = startSeconds
        // Stops below zero, so 0 is emitted. A start of 3 emits 3, 2, 1, 0 over about four
        // seconds, and a negative start emits nothing.
        while (remaining > -1L) {
            scope.emit(remaining)
            delay(1000L)
            remaining -= 1L
        }
    }
}
