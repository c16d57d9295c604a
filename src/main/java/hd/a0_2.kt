package hd

import android.content.Context
import widgets.DialogBuilder

/** The app's dialog builder factory under its R8 name: b opens a builder (app.util3.DialogFactory.create). */
object a0_2 {
    @JvmStatic
    fun b(context: Context): DialogBuilder = DialogBuilder(context)
}
