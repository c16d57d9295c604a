package home

import app.home.VsimReconnector
import com.welnorix.geniex.VsimService
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Starts the vSIM for a caller of VsimService.resolveCallState once every check has passed:
 * [calls] is the start mode the caller asked for (see VsimReconnector). [kind] is the caller's id.
 */
class VsimCallTask(
    private val service: VsimService,
    private val calls: Int,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        VsimReconnector(service, calls).invoke(scope)
    }
}
