package app.dispatch2

import app.ui.callbacks.j2_2
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import y3.q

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

/**
 * Flings through nested scrolling: the parent may take velocity before and after
 * the fling itself; returns the velocity used up along the way.
 */
suspend fun j2_2.performFling(velocity: q): q {
    val preConsumed = f.b(velocity)
    val available = velocity.d(preConsumed)
    val left = a(available)
    val postConsumed = f.a(available.d(left), left)
    return velocity.d(left.d(postConsumed))
}
