package util

import android.util.Log

/** Tagged logging through android.util.Log. */
object Logger {
    @JvmStatic
    fun debug(tag: String, message: String) = Log.d(tag, message)

    @JvmStatic
    fun d(tag: String, message: String) = Log.d(tag, message)

    @JvmStatic
    fun log(tag: String, message: String) = Log.i(tag, message)

    @JvmStatic
    fun info(tag: String, message: String) = Log.i(tag, message)

    @JvmStatic
    @JvmOverloads
    fun error(tag: String, message: String, throwable: Throwable? = null) = Log.e(tag, message, throwable)
}
