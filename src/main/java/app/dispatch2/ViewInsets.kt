package app.dispatch2

import android.view.View
import androidx.core.graphics.Insets

/** Pads the view's left and right sides by the given insets; top and bottom stay as they are. */
fun View.leftRight(insets: Insets) {
    setPadding(insets.left, paddingTop, insets.right, paddingBottom)
}
