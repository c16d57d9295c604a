/*
 * Watches the window's insets for the keyboard, reports whether it is visible when the stored
 * state's orientation is portrait, and logs the keyboard insets with the window height.
 */
package app.dialog

import android.graphics.Insets
import android.view.View
import android.view.WindowInsets
import app.log.Logger

class ImeInsetsListener(val state: ViewportState, val callback: FlexWindowAction, val view: View) : View.OnApplyWindowInsetsListener {

  override fun onApplyWindowInsets(v: View, insets: WindowInsets):  WindowInsets {
    val imeInsets: Insets = insets.getInsets(WindowInsets.Type.ime())
    val visible = insets.isVisible(WindowInsets.Type.ime())

    if (state.orientation == 1) {
      callback.invoke(visible)
    }

    val portrait = view.context.resources.configuration.orientation == 1
    val windowHeight = state.windowHeight
    Logger.debug(null, "setOnApplyWindowInsetsListener: ime visible = $visible ime = $imeInsets $portrait windowHeight = $windowHeight")

    // The insets are returned unchanged, so this listener only observes them and never consumes
    // them.
    return insets
  }

}
