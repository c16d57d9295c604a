/*
 * Runs work on the main thread through one shared Handler bound to the main looper. It can post a
 * task at once or after a delay, and it can remove a pending Runnable. The thread assertions do
 * nothing.
 */
package team.opay.business.cashier.sdk.utils

import android.os.Handler
import android.os.Looper

object ThreadUtils {

    @JvmStatic
    fun assertMainThread() {
        // No-op in this build.
    }

    @JvmStatic
    fun assertNotMainThread() {
        // No-op in this build.
    }

    @JvmStatic
    fun cancelPostOnMainThread(runnable: Runnable) {
        // This matches only the same Runnable object. Tasks posted through the lambda overload are
        // each wrapped in a new Runnable, so they can't be removed here.
        sHandler.removeCallbacks(runnable)
    }

    private val sHandler = Handler(Looper.getMainLooper())

    private fun isMainThread(): Boolean {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    @JvmStatic
    fun postOnMainThread(delay: Long = 0, task: () -> Unit): Boolean {
        if (delay == 0L) {
            return sHandler.post { task() }
        } else {
            return sHandler.postDelayed({ task() }, delay)
        }
    }

    @JvmStatic
    fun postOnMainThreadDelayed(runnable: Runnable, delay: Long): Boolean {
        return sHandler.postDelayed(runnable, delay)
    }

    @JvmStatic
    fun postOnMainThread(runnable: Runnable): Boolean {
        return sHandler.post(runnable)
    }
}
