package app.home2

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The home's polling step as a launched block, picked by [kind]; 0 (the only kind the app builds,
 * SignalStrengthListener: a weak signal while connected) re-reads the vSIM state and sends the
 * status and device messages (pollingCoroutine). The continuation is the caller's and is not kept.
 */
class PollingCoroutine(
    private val viewModel: FreeDataViewModel,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> viewModel.pollingCoroutine()
            else -> throw IllegalArgumentException("PollingCoroutine kind $kind is not built by the app")
        }
    }
}
