package app.home2

import android.app.Activity
import com.welnorix.geniex.App

/** The resumed activity, if any. */
internal fun App.topActivity(): Activity? = currentActivity

/** True when the last vSIM start ended in an exception. */
internal fun App.hasConnectError(): Boolean = vsimState?.vsimState == "START_EXCEPTION"
