/*
 * Writes HTTP debug lines to the Android log, but only when the "geniex" tag is loggable at DEBUG,
 * which is checked once.
 */
package app.fetch

import android.util.Log
import java.io.Serializable

object HttpLog {

    @JvmField
    val loggable = Log.isLoggable("geniex", Log.DEBUG)

    @JvmStatic
    fun logSimple(msg: Serializable) = log(msg, "")

    @JvmStatic
    fun log(msg: Any?, prefix: String) {
        // An empty prefix adds nothing; any other prefix becomes "[prefix] ".
        val id = prefix.takeIf { it.isEmpty() }?.let { "" } ?: "[$prefix] "
        if (loggable) {
            if (msg is Throwable) {
                Log.w("http", "$id${msg.message}", msg)
            } else {
                Log.d("http", "$id$msg")
            }
        }
    }

}
