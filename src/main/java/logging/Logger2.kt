package logging

import android.util.Log

/** Error log of the ads client under one tag. */
object Logger2 {
    private const val TAG = "Ads"

    @JvmStatic
    @JvmOverloads
    fun error(message: String, error: Throwable? = null) {
        Log.e(TAG, message, error)
    }
}
