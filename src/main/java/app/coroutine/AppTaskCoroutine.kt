package app.coroutine

import android.util.Log
import app.device.telemetry.SimController as VsimClient
import app.messaging.ReplyCallback as ResponseCallback
import com.google.gson.GsonBuilder
import com.welnorix.geniex.vsim.message.Message
import kotlinx.coroutines.delay

/**
 * The suspend block of the shared task that the app builds: case 8 sends a message to the vSIM
 * helper through [first] (the SimController), registering [second] (a reply callback, or null)
 * under the message's url. The other cases stand in TaskCoroutineUnreached.
 */
class TaskCoroutine(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val caseIndex: Int,
) : suspend (Any?) -> Any? {

    override suspend fun invoke(value: Any?): Any? {
        if (caseIndex != 8) throw IllegalArgumentException("TaskCoroutine case $caseIndex")
        val callback = second as ResponseCallback?
        val client = first as VsimClient
        val registry = client.callbacks
        val message = third as Message
        // With no connection, this waits 500 ms once and then checks again. There is no
        // further retry here.
        if (client.connection == null) {
            delay(500L)
        }
        try {
            if (callback != null) {
                // The callback is keyed by message.url, so a later send to the same url
                // replaces an earlier pending callback.
                registry.pending[message.url] = callback
            }
            val connection = client.connection
            if (connection != null) {
                connection.send(message.url, GsonBuilder().create().toJson(message))
            } else if (callback != null) {
                callback.onFailure(-2, message.url, "retry")
            } else {
                // With neither a connection nor a callback, this returns null instead of Unit.
                return null
            }
        } catch (e: Throwable) {
            Log.e("appcore", "connect", e)
            // Send failures go to the registry with code -1, and "unknown error" is used when
            // the exception has no message.
            registry.onFailure(-1, message.url, e.message ?: "unknown error")
        }
        return Unit
    }
}
