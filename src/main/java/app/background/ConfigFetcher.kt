/*
 * Loads a config value for a group picked by caseId and, when the value is non-empty, runs a
 * PrefetchAction with the owner, the value and caseId on the main dispatcher.
 */
package app.background

import app.traffic.ConfigRepository
import app.internal.DataPrefetcher
import app.background.TextSetterContinuation as PrefetchAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConfigFetcher(
    val owner: DataPrefetcher,
    val caseId: Int,
) {
    suspend fun fetch() {
        // caseId 0, 1 and 2 each pick their own group key, and any other value, such as 7 or -1,
        // falls to the last key.
        val group = when (caseId) {
            0 -> "caidn"
            1 -> "caidp"
            2 -> "caida"
            else -> "caidw"
        }

        val value = ConfigRepository.loadConfig(group).value
        // An empty value ends the fetch here, so no switch to the main thread happens.
        if (value.length <= 0) {
            return
        }

        withContext(Dispatchers.Main, PrefetchAction(owner, value, null, caseId) as suspend CoroutineScope.() -> Any?)
    }
}
