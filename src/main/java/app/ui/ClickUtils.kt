package app.ui

import android.view.View

/** Click wiring of plain views. */
object ClickUtils {
    @JvmStatic
    fun setOnClick(view: View, listener: View.OnClickListener?) {
        view.setOnClickListener(listener)
    }
}
