package app.log

import android.util.Log

/** Debug and error logging; a null tag logs under the app tag. */
object Logger {
    private const val DEFAULT_TAG = "geniex"

    @JvmStatic
    fun debug(tag: String?, message: String) {
        Log.d(tag ?: DEFAULT_TAG, message)
    }

    @JvmStatic
    fun logError(message: String, throwable: Throwable?) {
        Log.e(DEFAULT_TAG, message, throwable)
    }
}
