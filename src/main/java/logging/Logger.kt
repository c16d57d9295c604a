package logging

import android.util.Log

/** Tagged logging through android.util.Log. */
object Logger {
    @JvmStatic
    fun d(tag: String, message: String) = Log.d(tag, message)

    @JvmStatic
    fun debug(tag: String, message: String, throwable: Throwable?) = Log.d(tag, message, throwable)

    @JvmStatic
    fun logError(message: String, throwable: Throwable?) = Log.e("geniex", message, throwable)
}
