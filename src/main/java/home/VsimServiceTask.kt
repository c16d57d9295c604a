package home

import app.home.VsimStartCoroutine
import com.welnorix.geniex.VsimService
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The vSIM service's background steps as VsimService launches them (service, continuation, kind):
 * 1 (started by PermitActivity) starts the service's local web bridge, 2 turns the vSIM's data off.
 * The steps are VsimStartCoroutine's modes of the same numbers.
 */
class VsimServiceTask(
    private val service: VsimService,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        VsimStartCoroutine(service, kind).invoke(scope)
    }
}
