package common

import android.util.Log

/** Debug log lines under a tag. */
object LogUtil {
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
