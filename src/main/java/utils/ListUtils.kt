package utils

import android.os.Handler
import android.os.Looper

object ListUtils {
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /** A handler on the main thread, for callbacks that must touch views. */
    @JvmStatic
    fun mainHandler(): Handler = handler
}
