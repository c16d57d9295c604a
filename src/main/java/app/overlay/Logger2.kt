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

    /** Debug log under the caller's tag (the same as [logTagged]). */
    fun log(tag: String?, msg: String) = logTagged(tag, msg)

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

    fun logError(tag: String?, msg: String, tr: Throwable?) {
        if (DEBUG) {
            Log.d(tag, msg, tr)
        }
    }

    fun logError(msg: String?, tr: Throwable?) {
        if (DEBUG) {
            Log.d(TAG, msg, tr)
        }
    }

    /** Whether debug logging is on (the same switch as [DEBUG]). */
    val enabled: Boolean get() = DEBUG

    /** The logger itself, for callers that hold it as a value. */
    val instance: Logger2 get() = this

    fun d(tag: String?, msg: String) = logTagged(tag, msg)

    fun debug(tag: String?, msg: String) = logTagged(tag, msg)

    fun i(tag: String?, msg: String) = logTagged(tag, msg)

    fun trace(tag: String?, msg: String) = logTagged(tag, msg)

    fun error(tag: String?, msg: String, tr: Throwable? = null) {
        if (DEBUG) {
            Log.e(tag, msg, tr)
        }
    }

    fun e(tag: String?, msg: String, tr: Throwable? = null) = error(tag, msg, tr)
}
