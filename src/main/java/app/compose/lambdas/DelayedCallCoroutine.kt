package app.compose.lambdas

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedCallCoroutine(
    val service: FocusRequester,
    val mode: Int
) : suspend (CoroutineScope) -> Unit {
    /** Coroutine body: waits 100 ms, then asks [service] for focus. */
    override suspend fun invoke(scope: CoroutineScope) {
        // delay is cancellable, so if the scope is cancelled within 100 ms, focus is never requested.
        delay(100L)
        service.requestFocus()
    }
}
