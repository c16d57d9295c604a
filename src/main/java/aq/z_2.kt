package aq

import app.ui.compose.CoroutineLauncher
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeoutOrNull

/**
 * kotlinx.coroutines' merged builders facade under its R8 name, for callers in compiled form (a
 * suspending call takes the caller's continuation and may answer the suspended marker): z launch
 * (defaults by mask: bit 0 the context, bit 1 the start), J withContext, l delay, L withTimeoutOrNull,
 * k coroutineScope, h awaitCancellation, v isActive, c CoroutineScope(context).
 */
@Suppress("UNCHECKED_CAST")
object z_2 {
    @JvmStatic
    fun z(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: Function2<CoroutineScope, Continuation<Unit>, Any?>,
        mask: Int
    ): Job = CoroutineLauncher.launch(scope, context, start, block, mask)

    @JvmStatic
    fun <T> J(context: CoroutineContext, block: Function2<CoroutineScope, Continuation<T>, Any?>, continuation: Continuation<T>): Any? =
        CoroutineLauncher.withContext(context, block, continuation)

    @JvmStatic
    fun l(timeMillis: Long, continuation: Continuation<Unit>): Any? = CoroutineLauncher.delay(timeMillis, continuation)

    @JvmStatic
    fun <T> L(
        timeMillis: Long,
        block: Function2<CoroutineScope, Continuation<T>, Any?>,
        continuation: Continuation<T?>
    ): Any? = (suspend { withTimeoutOrNull(timeMillis, block as suspend CoroutineScope.() -> T) })
        .startCoroutineUninterceptedOrReturn(continuation)

    @JvmStatic
    fun <T> k(block: Function2<CoroutineScope, Continuation<T>, Any?>, continuation: Continuation<T>): Any? =
        (suspend { coroutineScope(block as suspend CoroutineScope.() -> T) }).startCoroutineUninterceptedOrReturn(continuation)

    @JvmStatic
    fun h(continuation: Continuation<Nothing>): Any? =
        (suspend { awaitCancellation() }).startCoroutineUninterceptedOrReturn(continuation)

    @JvmStatic
    fun v(scope: CoroutineScope): Boolean = scope.isActive

    @JvmStatic
    fun c(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
}
