/*
 * Applies an animator's current integer value as the window's vertical offset; the two kinds
 * differ only in their log text.
 */
package app.dialog

import android.animation.ValueAnimator
import android.view.Window
import app.log.Logger
import kotlin.jvm.internal.Lambda

class WindowOffsetUpdate(val animator: ValueAnimator, val kind: Int) : Lambda<Unit>(1), (Any?) -> Unit {

  override fun invoke(o: Any?) {
    when (kind) {
      0 -> {
        val window = o as Window
        val animatedValue = animator.animatedValue
        val intValue = animatedValue as Int
        Logger.debug(null, "adaptPosition : animatedValue = $intValue attributes.y = ${window.attributes.y}")
        window.attributes.y = intValue
        // Assigning the attributes back is what makes the window apply the new y; changing the
        // object alone is not pushed to the window.
        window.attributes = window.attributes
      }
      else -> {
        val window = o as Window
        val animatedValue = animator.animatedValue
        val intValue = animatedValue as Int
        Logger.debug(null, "revertBack: animatedValue = $intValue attributes.y = " + window.attributes.y)
        window.attributes.y = intValue
        window.attributes = window.attributes
      }
    }
  }

}
