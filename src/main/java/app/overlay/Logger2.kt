package app.overlay

import android.util.Log

object Logger2 {
    private const val TAG = "geniex"
    /**
     * Evaluated once, on first use of the object, so later changes to the tag's log level are not
     * picked up.
     */
    val DEBUG: Boolean = Log.isLoggable(TAG, Log.DEBUG)

    fun log(msg: String) {
        if (DEBUG) {
            Log.d(TAG, msg)
        }
    }

    fun logTagged(tag: String?, msg: String) {
        if (DEBUG) {
            Log.d(tag, msg)
        }
    }

    fun logThrowable(tag: String?, msg: String, tr: Throwable) {
        if (DEBUG) {
            Log.d(tag, msg, tr)
        }
    }

    fun logError(msg: String?, tr: Throwable?) {
        if (DEBUG) {
            Log.d(TAG, msg, tr)
        }
    }
}
