/*
 * Handles one DownloadEvent by running a block, built from the captured owner, info, config,
 * channel and the event, inside coroutineScope. invoke returns only after that block and its
 * children finish, and rethrows their failure.
 */
package app.download

import androidx.lifecycle.p0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope

class ConfigFlowLambda(
        val owner: UpdateManager,
        val info: AppUpdateInfo,
        val config: UpdateConfig,
        val scope: Channel<ResultCallback>
) : suspend (CoroutineScope, DownloadEvent) -> Unit {
    override suspend fun invoke(
            outerScope: CoroutineScope,
            flow: DownloadEvent
    ) {
        coroutineScope(p0_2(info, flow, config, owner, scope, null, 9))
    }
}
