/*
 * Forwards each animation frame to the adjuster's window while it still exists, as an offset step
 * for kind 0 and as a revert step for any other kind.
 */
package app.dialog

import android.animation.ValueAnimator

class AdjustAnimatorListener(val owner: WindowKeyboardAdjuster, val animator: ValueAnimator, val kind: Int) : ValueAnimator.AnimatorUpdateListener {

  override fun onAnimationUpdate(animation: ValueAnimator) {
    when (kind) {
      0 -> {
        val source = animator
        val update = WindowOffsetUpdate(source, 0)
        owner.withWindow(update)
      }
      else -> {
        val source = animator
        val update = WindowOffsetUpdate(source, 1)
        owner.withWindow(update)
      }
    }
  }

}
