package app.internal

import android.app.Activity
import app.util3.ShopHeaderHelper

/** The activities of the app: the one in front. */
object ActivityStack {
    @JvmStatic
    fun getInstance(): ActivityStack = this

    /** The activity in front, or null when none is resumed. */
    fun topActivity(): Activity? = ShopHeaderHelper.currentActivity()
}
