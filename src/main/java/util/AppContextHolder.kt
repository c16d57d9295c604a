package util

import com.welnorix.geniex.App

/** The application instance. */
object AppContextHolder {
    @JvmStatic
    fun getApp(): App = ActivityStack.getInstance()
}
