package app.compose.lambdas

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedCallCoroutine(
    val service: g2.w_2,
    val mode: Int
) : suspend (CoroutineScope) -> Unit {
    /** Coroutine body: waits 100 ms, then passes [service] to `w_2.a`. */
    override suspend fun invoke(scope: CoroutineScope) {
        // delay is cancellable, so if the scope is cancelled within 100 ms, w_2.a is never called.
        delay(100L)
        g2.w_2.a(service)
    }
}
