package app.home

import app.ui.compose.CoroutineLauncher
import com.welnorix.geniex.VsimService
import kotlinx.coroutines.CoroutineScope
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

/** The service's scope (created on first use), as the binder stub and the vSIM listener read it. */
val VsimService.coroutineScope: CoroutineScope? get() = getCoroutineScope()
