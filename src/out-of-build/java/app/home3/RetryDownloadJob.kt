/*
 * Runs short UI loading phases and a download retry loop. Both stage functions publish the list
 * count, snap the start animator to 1 and the finish animator to 0, and raise the loading flag.
 * They then launch two prefetch jobs and lower the flag after 300 ms, differing only in the
 * numbers passed to DataPrefetcher. retryDownload starts the session's download and retries
 * failures while watching the active network.
 */
package app.home3

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import app.animation.ProgressAnimator
import app.balance.DataPrefetcher
import app.download.DownloadRequest
import app.fetch.HttpLog
import app.runtime.changes.MutableState2
import app.ui.compose.CoroutineLauncher
import app.ui.compose.CoroutineScope
import app.util3.AppContextHolder
import app.util3.ListUtils
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

suspend fun runFirstStages(
    scope: CoroutineScope,
    source: List<*>,
    startCallback: ProgressAnimator,
    finishCallback: ProgressAnimator,
    countHolder: MutableState2<Int>,
    loadingFlag: MutableState2<Boolean>
) {
    val count = ListUtils.count(source)
    startCallback.animate(1f)
    finishCallback.animate(0f)

    countHolder.value = count
    loadingFlag.value = true

    CoroutineLauncher.launch(scope, f = DataPrefetcher(startCallback, null, 3))
    CoroutineLauncher.launch(scope, f = DataPrefetcher(finishCallback, null, 4))
    CoroutineLauncher.delay(300)

    loadingFlag.value = false
}

suspend fun runSecondStages(
    scope: CoroutineScope,
    source: List<*>,
    startCallback: ProgressAnimator,
    finishCallback: ProgressAnimator,
    countHolder: MutableState2<Int>,
    loadingFlag: MutableState2<Boolean>
) {
    val count = ListUtils.count(source)
    startCallback.animate(1f)
    finishCallback.animate(0f)

    countHolder.value = count
    loadingFlag.value = true

    CoroutineLauncher.launch(scope, f = DataPrefetcher(startCallback, null, 5))
    CoroutineLauncher.launch(scope, f = DataPrefetcher(finishCallback, null, 6))
    CoroutineLauncher.delay(300)

    loadingFlag.value = false
}

suspend fun retryDownload(
    scope: CoroutineScope,
    request: DownloadRequest,
    startOffset: Ref.LongRef,
    resumable: Ref.BooleanRef
) {
    val cm = AppContextHolder.context().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // Remembered so that a failure can tell whether the device switched networks since the
    // previous try.
    var currentNetwork: Network? = cm.activeNetwork

    // An attempt is only used up while the active network stays the same.
    var attempt = 3
    while (attempt > 0) {
        HttpLog.log(scope, "try to download $attempt")
        try {
            // A missing session ends the loop quietly, with no download and no exception.
            val session = request.session ?: break
            session.startDownload(
                request.info,
                request.config,
                startOffset.element,
                resumable.element
            )
            break
        } catch (t: Exception) {
            // Cancellation is passed on at once, and a failure on the last remaining attempt is
            // rethrown.
            if (t is CancellationException || attempt <= 1) {
                throw t
            }
            CoroutineLauncher.delay(1000)
            val nm = AppContextHolder.context().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // With no active network after the one-second pause, the original failure is rethrown.
            val network = nm.activeNetwork ?: throw t
            // On one network, failures at attempt 3 and then 2 bring it down to 1, and a third
            // failure there is rethrown. Each network switch retries without counting, and there
            // is no cap on switches.
            if (currentNetwork == network) {
                attempt--
            } else {
                currentNetwork = network
            }
        }
    }
}
