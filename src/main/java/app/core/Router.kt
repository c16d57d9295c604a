package app.core

import app.support.SupportNavigator
import com.welnorix.geniex.App

/** The route table, as SupportNavigator holds it. */
object Router {
    @JvmStatic
    val app: App get() = SupportNavigator.app

    @JvmStatic
    val routes: Map<String, Class<*>> get() = SupportNavigator.map

    @JvmField
    val events = Events

    /** Opens a bottom sheet of the given kind, handing it a result to show. */
    object Events {
        fun post(sheet: Int, result: Any?) = SupportNavigator.showBottomSheetWithResult(sheet, result)
    }
}
