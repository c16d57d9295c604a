package app.util3

import android.content.Context
import widgets.DialogBuilder

object DialogFactory {
    /** A builder for the app's confirmation dialogs. */
    @JvmStatic
    fun create(context: Context): DialogBuilder = DialogBuilder(context)
}
