package util

import android.content.Context

/** The application context. */
object AppContext {
    @JvmStatic
    fun get(): Context = ActivityStack.getInstance()
}
