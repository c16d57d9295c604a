package common

import android.content.Context
import app.util3.ShopHeaderHelper

/** The screen in front, for starting other screens from it. */
object ActivityTracker {
    @JvmStatic
    fun getInstance(): ActivityTracker = this

    /** The shown activity; null while none is shown. */
    fun topContext(): Context? = ShopHeaderHelper.currentActivity()
}
