package app.download

import kotlin.coroutines.Continuation

/**
 * A suspend block of the download code in its compiled form ([arity] counts the continuation).
 * DownloadService builds kind 0, the combiner of a request's status and progress flows: each
 * status and progress sample go on together as one pair to the service's collector.
 */
class DownloadCallback(
    private val arity: Int,
    completion: Continuation<*>?,
    private val kind: Int
) : suspend (Any?, Any?) -> Any? {

    override suspend fun invoke(status: Any?, progress: Any?): Any? = when (kind) {
        0 -> Pair(status, progress)
        else -> error("app.download.DownloadCallback: kind $kind is not built by the app")
    }
}
