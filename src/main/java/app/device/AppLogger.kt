package app.device

import android.util.Log

/**
 * Log lines of the device-id jobs, formatted like String.format.
 */
object AppLogger {
    private const val TAG = "device"

    @JvmStatic
    fun log(format: String, vararg args: Any?) {
        Log.d(TAG, String.format(format, *args))
    }
}
