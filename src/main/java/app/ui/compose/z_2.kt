package app.ui.compose

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job

/**
 * kotlinx.coroutines' builders facade under the R8 name these callers use: z is launch with its
 * defaults by mask (bit 0 the context, bit 1 the start), as CoroutineLauncher.launch; c is
 * CoroutineScope(context); o is an executor as a dispatcher.
 */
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
    @JvmName("zSuspend")
    fun z(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int
    ): Job = CoroutineLauncher.launch(scope, context, start, block, mask)

    @JvmStatic
    fun c(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    @JvmStatic
    fun o(executor: java.util.concurrent.Executor): kotlinx.coroutines.CoroutineDispatcher = CoroutineLauncher.fromExecutor(executor)
}
