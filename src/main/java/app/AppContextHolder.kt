package app

import android.content.Context
import com.welnorix.geniex.App

/** The application context, for code that has no context of its own. */
object AppContextHolder {
    @JvmStatic
    fun appContext(): Context = App.instance.applicationContext

    @JvmStatic
    fun getContext(): Context = appContext()
}
