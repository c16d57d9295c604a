/*
 * Chooses where a suspending database block runs. It runs directly when all three receiver checks
 * hold, or when the caller's context has no i0_2.a element. Otherwise it runs on the dispatcher in
 * the n0_2.b element. Without that dispatcher, it runs on the receiver's r() executor under a
 * cancellable suspension.
 */
package app.util3

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.widget.TextView
import androidx.room.f0_2
import androidx.room.g0_2
import androidx.room.i0_2
import androidx.room.n0_2
import java.util.concurrent.RejectedExecutionException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.dispatch2.TagConfig
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

/**
 * Runs [block] directly when no transaction context is needed, otherwise on the
 * transaction dispatcher or, without one, on the database's executor.
 */
suspend fun <R> f0_2.withTransactionContext(block: suspend () -> R): R {
    if (t() && x() && u()) {
        return block()
    }
    if (coroutineContext[i0_2.a] == null) {
        return block()
    }
    val transactionBlock: suspend CoroutineScope.() -> R = { block() }
    val dispatcher = coroutineContext[n0_2.b]?.a
    if (dispatcher != null) {
        return withContext(dispatcher, transactionBlock)
    }
    return suspendCancellableCoroutine { continuation ->
        try {
            // g0_2 is handed the continuation and the block. If the executor refuses the task, the
            // coroutine is cancelled with an IllegalStateException instead of staying suspended.
            r().execute(g0_2(continuation, this, transactionBlock, 0))
        } catch (e: RejectedExecutionException) {
            continuation.cancel(
                IllegalStateException("Unable to acquire a thread to perform the database transaction.", e)
            )
        }
    }
}
