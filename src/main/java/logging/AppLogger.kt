package logging

import android.util.Log

/** Log lines of the event tracker and the location reporter, under one tag. */
object AppLogger {
    private const val TAG = "AppLogger"

    @JvmStatic
    fun error(message: String?) {
        Log.e(TAG, message.orEmpty())
    }

    @JvmStatic
    fun info(message: String?) {
        Log.i(TAG, message.orEmpty())
    }

    @JvmStatic
    fun debug(message: String?) {
        Log.d(TAG, message.orEmpty())
    }

    @JvmStatic
    fun log(message: String?) {
        Log.d(TAG, message.orEmpty())
    }
}
