package app.core

import com.welnorix.geniex.App

/** Same holder as app.util3.ActivityStack. */
object ActivityStack {
    @JvmStatic
    fun getInstance(): App = app.util3.ActivityStack.getInstance()
}
