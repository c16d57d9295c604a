package app.ui.compose

import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * kotlinx.coroutines builders as the callers reach them: blocks are the project's suspend lambda
 * classes (Function2 of scope and continuation), and a call that passes its own continuation gets
 * the suspended marker back while the work goes on.
 */
@Suppress("UNCHECKED_CAST")
object CoroutineLauncher {
    private fun <T> Function2<CoroutineScope, Continuation<T>, Any?>.asBlock() =
        this as suspend CoroutineScope.() -> T

    /** launch with the default arguments: bit 1 of [mask] drops [context], bit 2 drops [start]. */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: Function2<CoroutineScope, Continuation<Unit>, Any?>,
        mask: Int,
    ): Job = scope.launch(
        if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context,
        if (mask and 2 != 0 || start == null) CoroutineStart.DEFAULT else start,
        block.asBlock(),
    )

    /** The same for a block written as a Kotlin suspend lambda. */
    @JvmStatic
    @JvmName("launchSuspend")
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int,
    ): Job = scope.launch(
        if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context,
        if (mask and 2 != 0 || start == null) CoroutineStart.DEFAULT else start,
        block,
    )

    /** launch with a block written as a Kotlin suspend lambda, whose result is dropped. */
    @JvmStatic
    @JvmName("launchLambda")
    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Any?): Job = scope.launch { block() }

    @JvmStatic
    fun launch(scope: CoroutineScope, f: Function2<CoroutineScope, Continuation<Unit>, Any?>): Job =
        scope.launch(block = f.asBlock())

    /** coroutineScope { block } resumed through [continuation]. */
    @JvmStatic
    fun launch(block: Function2<CoroutineScope, Continuation<Any?>, Any?>, continuation: Continuation<Any?>): Any? =
        (suspend { coroutineScope(block.asBlock()) }).startCoroutineUninterceptedOrReturn(continuation)

    @JvmStatic
    fun delay(timeMillis: Long, continuation: Continuation<Unit>): Any? =
        (suspend { kotlinx.coroutines.delay(timeMillis) }).startCoroutineUninterceptedOrReturn(continuation)

    @JvmStatic
    @JvmName("delaySuspending")
    suspend fun delay(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)

    @JvmStatic
    fun <T> withContext(
        context: CoroutineContext,
        block: Function2<CoroutineScope, Continuation<T>, Any?>,
        continuation: Continuation<T>,
    ): Any? = (suspend { kotlinx.coroutines.withContext(context, block.asBlock()) }).startCoroutineUninterceptedOrReturn(continuation)

    @JvmStatic
    @JvmName("withContextSuspending")
    suspend fun <T> withContext(context: CoroutineContext, block: Function2<CoroutineScope, Continuation<T>, Any?>): T =
        kotlinx.coroutines.withContext(context, block.asBlock())

    @JvmStatic
    suspend fun <T> run(dispatcher: CoroutineContext, block: Function2<CoroutineScope, Continuation<T>, Any?>): T =
        kotlinx.coroutines.withContext(dispatcher, block.asBlock())

    @JvmStatic
    fun <T> runBlocking(context: CoroutineContext, block: Function2<CoroutineScope, Continuation<T>, Any?>): T =
        kotlinx.coroutines.runBlocking(context, block.asBlock())

    @JvmStatic
    fun fromExecutor(executor: Executor): CoroutineDispatcher = executor.asCoroutineDispatcher()

    @JvmStatic
    fun cancel(scope: CoroutineScope, cause: CancellationException?) = scope.cancel(cause)

    @JvmStatic
    fun createCancellation(message: String?, cause: Throwable?): CancellationException =
        kotlinx.coroutines.CancellationException(message, cause)
}

/** CoroutineScope.launch for a block that is one of the project's suspend lambda classes. */
fun CoroutineScope.launch(
    context: CoroutineContext = EmptyCoroutineContext,
    block: Function2<CoroutineScope, Continuation<Unit>, Any?>,
): Job = CoroutineLauncher.launch(this, context, null, block, 0)
