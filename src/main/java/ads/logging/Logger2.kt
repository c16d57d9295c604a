package ads.logging

import android.util.Log

/** Log of the ads client: failures to reach an ad callback. */
object Logger2 {
    private const val TAG = "Ads"

    @JvmStatic
    fun warn(message: String, error: Throwable?) {
        Log.w(TAG, message, error)
    }

    @JvmStatic
    fun error(error: Throwable) {
        Log.e(TAG, error.message, error)
    }
}
