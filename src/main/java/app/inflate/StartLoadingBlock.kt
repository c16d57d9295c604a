package app.inflate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.coroutines.Continuation

/**
 * The web page's free-data watch (FreeDataTimer.startLoading): once the free-data config is
 * loaded, the status is checked again after each delay computeRetryDelay asks for (it posts the
 * status itself), until it asks for none. The continuation is the caller's and is not kept.
 */
class StartLoadingBlock(
    private val timer: FreeDataTimer,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!timer.loadFreeDataConfig()) return
        timer.loaded = true
        while (scope.isActive) {
            val wait = timer.computeRetryDelay()
            if (wait <= 0L) break
            delay(wait)
        }
    }
}
