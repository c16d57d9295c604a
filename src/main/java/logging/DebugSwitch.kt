package logging

import android.content.pm.ApplicationInfo
import util.AppContext

/** Whether this is a debug build of the app: its application info is flagged debuggable. */
object DebugSwitch {
    @JvmStatic
    val enabled: Boolean
        get() = (AppContext.get().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
}
