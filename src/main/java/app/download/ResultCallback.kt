package app.download

import kotlinx.coroutines.CompletableDeferred

/** A question queued on a session's channel ([DownloadSession.await]); its answer completes [deferred]. */
class ResultCallback(val deferred: CompletableDeferred<Any?>)
