package app.download2

import android.app.ActivityManager
import android.content.Intent
import app.data.SuspendTask
import app.download.DownloadRequest
import app.fetch.HttpLog
import app.model2.DownloadedState as BalanceViewModel
import app.model2.TagRegistry
import app.util3.AppContextHolder
import com.welnorix.download.DownloadService
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * The form of the merged job that the app builds (the Room connection kinds stand in
 * DownloadJobUnreached): queues one download request on the shared download cache.
 */
class DownloadJob(
  private val request: DownloadRequest,
  private val ignoreMetered: Boolean,
  private val allowMobile: Boolean
) : suspend (CoroutineScope) -> Any? {

  override suspend fun invoke(scope: CoroutineScope): Any? = runRequest(request)

  private suspend fun runRequest(request: DownloadRequest) {
    val info = request.info
    // Returns without completing or failing the request. A null deferred does not stop it.
    if (request.deferred?.isActive == true) return
    val file = request.targetFile()
    info.downloaded = ignoreMetered
    // If the state is BalanceViewModel, or a non-empty file exists with package status at or above
    // versionCode, the request completes without downloading.
    if (request.status().state is BalanceViewModel ||
      (file.exists() && file.length() > 0L &&
        TagRegistry.instance.pool.getPkgStatus(info.fileHash) >= info.versionCode)
    ) {
      DownloadRequest.complete(request)
      return
    }
    // DownloadService starts only for foreground requests with no listener, and never under a test
    // monkey.
    if (info.foreground && request.listener == null) {
      val tag = info.getKey()
      if (!ActivityManager.isUserAMonkey()) {
        val intent = Intent()
        intent.setClass(AppContextHolder.appContext(), DownloadService::class.java)
        intent.putExtra("tag", tag)
        AppContextHolder.appContext().startForegroundService(intent)
      }
    }
    DownloadRequest.prepare(request)
    // Only with allowMobile does the IO task run and a missing asset fail the request.
    if (!allowMobile) {
      delay(500L)
    } else {
      withContext(Dispatchers.IO, SuspendTask(request, null, 5))
      if (!request.hasAsset) {
        DownloadRequest.fail(request, "no free asset")
        return
      }
    }

    try {
      val cache = request.store.cache
      // An earlier job under the same key is replaced.
      cache.jobs[info.getKey()] = request
      cache.buffer.trySend(request)
    } catch (exception: Exception) {
      // Cancellation is logged but never reported as a failure.
      if (exception !is CancellationException) DownloadRequest.fail(request, exception.message)
      HttpLog.logSimple(exception)
    }
  }
}
