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
    // When t(), x() and u() all hold, block runs in the caller's context.
    if (t() && x() && u()) {
        return block()
    }
    // Without an i0_2.a element in the context, block also runs directly.
    if (coroutineContext[i0_2.a] == null) {
        return block()
    }
    val transactionBlock: suspend CoroutineScope.() -> R = { block() }
    val dispatcher = coroutineContext[n0_2.b]?.a
    if (dispatcher != null) {
        return withContext(dispatcher, transactionBlock)
    }
    // Otherwise block runs on r()'s executor. A rejection cancels the continuation with an
    // IllegalStateException that wraps the cause.
    return suspendCancellableCoroutine { continuation ->
        try {
            r().execute(g0_2(continuation, this, transactionBlock, 0))
        } catch (e: RejectedExecutionException) {
            continuation.cancel(
                IllegalStateException("Unable to acquire a thread to perform the database transaction.", e)
            )
        }
    }
}

/**
 * TimeUnit.convert truncates toward zero and saturates at Long.MIN_VALUE or Long.MAX_VALUE. For
 * example, 1500 ms converts to 1 second.
 */
fun convertTimeUnit(sourceDuration: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long =
    targetUnit.toTimeUnit().convert(sourceDuration, sourceUnit.toTimeUnit())

fun convertTimeValue(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long =
    targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())

fun setBoldPrefix(tv: TextView, tag: String) {
    // The tag is prepended and the span covers only its characters. Because the span is
    // INCLUSIVE_EXCLUSIVE, text inserted right after the tag is not styled.
    val userNameStr = SpannableStringBuilder.valueOf(tag + tv.text)
    TagConfig(1).let {
        userNameStr.setSpan(it, 0, tag.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }
    tv.text = userNameStr
}
