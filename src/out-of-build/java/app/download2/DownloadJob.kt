/*
 * Puts three jobs behind one suspend function of a coroutine scope, chosen by the kind the
 * constructor sets. Kinds 0 and 1 pass a ReadConnectionAction to the room object's A call, and
 * they differ in how the two flags are combined or swapped. Kind 2 takes a download request
 * through several steps in order: skip checks, an optional foreground service start, preparation,
 * a delay or asset lookup, and then registration in the store's cache.
 */
package app.download2

import android.app.ActivityManager
import android.content.Intent
import androidx.room.f0_2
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

/** Runs a connection block on a room database (kinds 0 and 1) or queues one download request (kind 2). */
class DownloadJobUnreached private constructor(
  private val kind: Int,
  private val owner: Any?,
  private val ignoreMetered: Boolean,
  private val allowMobile: Boolean,
  private val block: Function1<*, *>?
) : suspend (CoroutineScope) -> Any? {
  /**
   * Kind 0 constructor, the one DownloadStarter uses.
   */
  constructor(
    room: f0_2,
    ignoreMetered: Boolean,
    allowMobile: Boolean,
    block: Function1<*, *>
  ) : this(0, room, ignoreMetered, allowMobile, block)

  /**
   * Kind 2 constructor; no block is stored because the request path never reads one.
   */
  constructor(
    request: DownloadRequest,
    ignoreMetered: Boolean,
    allowMobile: Boolean
  ) : this(2, request, ignoreMetered, allowMobile, null)

  override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
    0 -> {
      val room = owner as f0_2
      // enabled holds only when ignoreMetered is true and t() or u() is false; with t() and u()
      // both true it is false whatever ignoreMetered is.
      val enabled = (!room.t() || !room.u()) && ignoreMetered
      room.A(allowMobile, ReadConnectionAction(enabled, allowMobile, room, null, block, 0))
    }
    1 -> {
      val room = owner as f0_2
      // Same call as kind 0, but the two flags trade places and t() and u() are not consulted.
      room.A(ignoreMetered, ReadConnectionAction(allowMobile, ignoreMetered, room, null, block, 1))
    }
    else -> runRequest(owner as DownloadRequest)
  }

  private suspend fun runRequest(request: DownloadRequest) {
    val info = request.info
    // A request whose deferred is still active is left alone.
    if (request.deferred?.isActive == true) return
    val file = request.targetFile()
    // downloaded is set before the early returns, so it is recorded even for requests that
    // complete at once.
    info.downloaded = ignoreMetered
    // Completes at once when the state is a DownloadedState, or when a nonempty file exists and
    // the pool's status is at least versionCode; status 12 with versionCode 12 completes.
    if (request.status().state is BalanceViewModel ||
      (file.exists() && file.length() > 0L &&
        TagRegistry.instance.pool.getPkgStatus(info.fileHash) >= info.versionCode)
    ) {
      DownloadRequest.complete(request)
      return
    }
    // The service starts only for foreground requests with no listener, and not during a monkey
    // test run.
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
      cache.jobs[info.getKey()] = request
      cache.buffer.trySend(request)
    } catch (exception: Exception) {
      // A cancellation is logged but does not mark the request failed.
      if (exception !is CancellationException) DownloadRequest.fail(request, exception.message)
      HttpLog.logSimple(exception)
    }
  }

  companion object {
    /**
     * Kind 1 is built through this factory because its parameters match the kind 0 constructor.
     */
    fun swapped(
      room: f0_2,
      ignoreMetered: Boolean,
      allowMobile: Boolean,
      block: Function1<*, *>
    ): DownloadJobUnreached = DownloadJobUnreached(1, room, ignoreMetered, allowMobile, block)
  }
}
