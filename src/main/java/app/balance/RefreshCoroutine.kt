package app.balance

import androidx.compose.runtime.snapshotFlow
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * The balance tab's coroutines, by [kind]: 0 reloads the page after the reload dialog was closed,
 * 1 reloads it once the network is back, 2 (started with the tab's view) ends a pull-to-refresh
 * that is still shown five seconds after it began (SuspendTask2 kind 0). The continuation
 * argument of the constructor is the caller's and is not kept.
 */
class RefreshCoroutine(
    private val fragment: BalanceFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel
        when (kind) {
            0, 1 -> viewModel.refresh(false)
            else -> snapshotFlow { viewModel.refreshing.value }.collectLatest { refreshing ->
                SuspendTask2(fragment, 0).execute(refreshing)
            }
        }
    }
}
