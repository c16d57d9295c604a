/*
 * Runs a kind 0 DownloadJobUnreached under a coroutine context the caller chooses, and passes the
 * flags and block through unchanged.
 */
package app.download2

import androidx.room.RoomDatabase as f0_2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/** Runs a [DownloadJob] for [room] in [context] and returns its result. */
class DownloadStarter(
    private val context: CoroutineContext,
    private val room: f0_2,
    private val ignoreMetered: Boolean,
    private val allowMobile: Boolean,
    private val block: Function1<*, *>
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // withContext suspends until the job finishes and returns its value; the scope argument is
        // not used.
        return withContext(context, DownloadJobUnreached(room, ignoreMetered, allowMobile, block))
    }
}
