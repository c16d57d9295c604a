/*
 * Runs one of three suspend branches, chosen by the case number, over up to three values captured
 * at construction. Case 8 sends a message through a client connection and registers its reply
 * callback by the message url. Case 17 preloads a push item's url, then hands the records to a
 * block on the main dispatcher and stores them on the IO dispatcher. Any other case preloads one
 * record in the caller's scope, then marks it and saves it.
 */
package app.coroutine

import android.util.Log
import app.background.CoroutineTask as PreloadStep
import app.device.telemetry.SimController as VsimClient
import app.lambdas.ListBlock
import app.messaging.ReplyCallback as ResponseCallback
import app.overlay.Logger2
import app.push.PushDataHelper
import app.push.PushItem
import app.push.PullMessage as PushRecord
import app.push.PushRepository
import app.push.PushStoreTask
import com.google.gson.GsonBuilder
import com.welnorix.geniex.vsim.message.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs one of several suspend blocks, picked by [caseIndex], over the values it captured in
 * [first], [second] and [third].
 */
@Suppress("UNCHECKED_CAST")
class TaskCoroutineUnreached private constructor(
    private val caseIndex: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : suspend (Any?) -> Any? {

    /**
     * The shorter constructors fill the leading value slots with null.
     */
    constructor(third: Any?, caseIndex: Int) : this(caseIndex, null, null, third)

    constructor(second: Any?, third: Any?, caseIndex: Int) : this(caseIndex, null, second, third)

    constructor(first: Any?, second: Any?, third: Any?, caseIndex: Int) : this(caseIndex, first, second, third)

    override suspend fun invoke(value: Any?): Any? {
        return when (caseIndex) {
            8 -> {
                val callback = second as ResponseCallback?
                val client = first as VsimClient
                val registry = client.callbacks
                val message = third as Message
                if (client.connection == null) {
                    // Waits once for a connection to appear; the connection is read again
                    // afterwards rather than reusing the earlier null.
                    delay(500L)
                }
                try {
                    if (callback != null) {
                        // The callback is stored under the url before sending, so it is already in
                        // place when the send happens.
                        registry.pending[message.url] = callback
                    }
                    val connection = client.connection
                    if (connection != null) {
                        connection.send(message.url, GsonBuilder().create().toJson(message))
                    } else if (callback != null) {
                        // Still unconnected after the wait: a callback gets code -2 with "retry",
                        // while a call without one returns null instead of Unit.
                        callback.onFailure(-2, message.url, "retry")
                    } else {
                        return null
                    }
                } catch (e: Throwable) {
                    Log.e("appcore", "connect", e)
                    val errorMessage = e.message
                    // Any throwable, including one thrown by the callback, is reported through the
                    // registry with code -1, using "unknown error" when it has no message.
                    registry.onFailure(-1, message.url, errorMessage ?: "unknown error")
                }
                Unit
            }

            17 -> {
                val records = third as List<*>
                val item = first as PushItem
                Logger2.logTagged("PushService.PushDataHelper", "doPreload: $item")
                // Items with an empty url skip preloading but are still passed on and stored.
                if (item.url.length > 0) {
                    PushDataHelper.preloadUrl(second as PushDataHelper, item.url)
                }
                withContext(Dispatchers.Main, ListBlock(records, null, 11))
                val repository = PushRepository.instance
                // Each withContext suspends until its block returns, so storing starts only after
                // the main-thread block has finished.
                withContext(Dispatchers.IO, PushStoreTask(repository, records, null, 1))
                Unit
            }

            else -> {
                val record = second as PushRecord
                // In this branch the invocation argument must be the caller's CoroutineScope.
                val scope = value as CoroutineScope
                Logger2.logTagged("PushService.PushDataHelper", "doPreload: $record")
                // The join waits for the launched preload step to finish before the record is
                // marked with state 1 and saved.
                scope.launch(block = PreloadStep(record, third as PushDataHelper, null, 4)).join()
                record.preloadState = 1
                PushRepository.instance.save(record)
                Unit
            }

        }
    }
}
