package app.home

import app.overlay.Logger2
import app.ui.compose.CoroutineLauncher
import com.welnorix.geniex.VsimService
import com.welnorix.geniex.core.api.request.WebRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/*
 * Joins for the home part's compiled-form callers: the forms they call, forwarded to what the
 * tree holds.
 */

/** withContext(context, block) resumed through [continuation], for a `suspend (CoroutineScope) -> Unit` block. */
@Suppress("UNCHECKED_CAST")
fun CoroutineLauncher.withContext(
    context: CoroutineContext,
    block: suspend (CoroutineScope) -> Unit,
    continuation: Continuation<Any?>,
): Any? = (suspend { kotlinx.coroutines.withContext(context) { block(this) } })
    .startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)

/** launch (aq.z_2.z, defaults by mask) for a `suspend (CoroutineScope) -> Any?` block (its result is dropped). */
@Suppress("UNCHECKED_CAST")
fun aq.z_2.z(
    scope: CoroutineScope,
    context: CoroutineContext?,
    start: CoroutineStart?,
    block: suspend (CoroutineScope) -> Any?,
    mask: Int,
): Job = aq.z_2.z(scope, context, start, block as Function2<CoroutineScope, kotlin.coroutines.Continuation<Unit>, Any?>, mask)

/** The service's scope (created on first use), as the binder stub and the vSIM listener read it. */
val VsimService.coroutineScope: CoroutineScope? get() = getCoroutineScope()

/** The vSIM's connection progress changed (statusCode holds it): the listeners and the web page are told. */
suspend fun VsimService.onProgressChanged(status: Int) = kotlinx.coroutines.coroutineScope {
    VsimStateNotifier(this@onProgressChanged, status).invoke(this)
}

/** The binder listeners of the service's state (the proxies registered through the stub, with their death recipients). */
@Suppress("UNCHECKED_CAST")
val VsimService.listeners: Map<BalanceRewardFragment, Any> get() = pending as Map<BalanceRewardFragment, Any>

/** The service's local bridge to the helper's web page. */
val VsimService.handlerHolder: WebBridge get() = executor

/** The helper page's request parameters as JSON. */
fun WebRequest.toJson2(): String = toJson()

/** A log line whose message may be missing. */
fun Logger2.log(tag: String, message: String?) = log(tag, message ?: "null")
