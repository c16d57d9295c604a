package app.util3

import android.app.Activity
import android.content.Context
import com.welnorix.geniex.App

/**
 * The application and its activities, as the callers reach them. ShopHeaderHelper holds the
 * instance; the other holders below hand out the same one.
 */
object ActivityStack {
    @JvmStatic
    fun getInstance(): App = ShopHeaderHelper.getInstance()

    @JvmStatic
    fun get(): App = getInstance()

    @JvmStatic
    fun instance(): App = getInstance()

    @JvmStatic
    fun application(): App = getInstance()

    @JvmStatic
    fun getContext(): Context = getInstance()

    /** The resumed activity, or the application while none is shown. */
    @JvmStatic
    fun topContext(): Context = ShopHeaderHelper.currentActivity() ?: getInstance()

    @JvmStatic
    fun topActivity(): Activity? = ShopHeaderHelper.currentActivity()

    @JvmStatic
    fun finishAll() = ShopHeaderHelper.finishAll()
}

object ActivityTracker {
    @JvmStatic
    fun getInstance(): App = ActivityStack.getInstance()

    @JvmStatic
    fun get(): App = ActivityStack.getInstance()

    @JvmStatic
    fun instance(): App = ActivityStack.getInstance()
}

object AppHolder {
    @JvmStatic
    fun get(): App = ActivityStack.getInstance()

    @JvmStatic
    fun getApp(): App = ActivityStack.getInstance()
}

object ApplicationHolder {
    @JvmStatic
    val application: App get() = ActivityStack.getInstance()
}

object AppContextHolder {
    @JvmStatic
    fun getInstance(): Context = ActivityStack.getInstance()

    @JvmStatic
    fun get(): Context = ActivityStack.getInstance()

    @JvmStatic
    fun getAppContext(): Context = ActivityStack.getInstance()

    @JvmStatic
    fun getContext(): Context = ActivityStack.getInstance()

    @JvmStatic
    fun context(): Context = ActivityStack.getInstance()

    @JvmStatic
    fun appContext(): Context = ActivityStack.getInstance()
}

object AppContext {
    @JvmStatic
    fun get(): Context = ActivityStack.getInstance()
}

object AppContexts {
    @JvmStatic
    fun context(): Context = ActivityStack.getInstance()
}

object AppContextProvider {
    @JvmStatic
    fun get(): Context = ActivityStack.getInstance()
}

fun appContext(): Context = ActivityStack.getInstance()

object Resources {
    @JvmStatic
    fun appContext(): Context = ActivityStack.getInstance()
}

/** The application as the screens ask it about the screen (isLargeScreen). */
object ScreenInfo {
    @JvmStatic
    fun getInstance(): App = ActivityStack.getInstance()
}
