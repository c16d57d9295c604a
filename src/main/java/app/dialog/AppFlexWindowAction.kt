package app.dialog

import android.animation.ValueAnimator
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.window.java.layout.WindowInfoTrackerCallbackAdapter
import app.internal.TaggedLambda2
import app.log.Logger
import screen.ScreenUtils2
import java.util.concurrent.Executor

/**
 * The window actions of [WindowKeyboardAdjuster] that the app builds (the original merged class
 * is FlexWindowActionUnreached): 0 handles the IME visibility, 1 animates the window to the
 * target offset, 2 replays the current root insets, 4 starts the window-layout collection, 5
 * unregisters the lifecycle callbacks, and 6 animates the window back to y = 0.
 */
class FlexWindowAction(val owner: WindowKeyboardAdjuster, val kind: Int) : (Any?) -> Unit {

  override fun invoke(o: Any?) {
    when (kind) {
      0 -> {
        val booleanValue = o as Boolean
        // A shown keyboard replays the insets (the window fits the IME or moves to its offset);
        // a hidden one takes the window back down.
        owner.withWindow(FlexWindowAction(owner, if (booleanValue) 2 else 6))
      }
      1 -> {
        val window = o as Window
        // No animation is started when the window already sits at the target offset.
        if (window.attributes.y != owner.getWindowState().mOffset) {
          val height = window.attributes.height
          val y = window.attributes.y
          val mOffset = owner.getWindowState().mOffset
          val mWindowHeight = owner.getWindowState().mWindowHeight
          Logger.debug(null, "adaptPosition: mBuilder.dialog.getWindow().getAttributes().width = $height y = $y  mOffset = $mOffset windowHeight = $mWindowHeight")
          val animator = ValueAnimator.ofInt(window.attributes.y, owner.getWindowState().mOffset)
          owner.offsetAnimator = animator
          if (animator != null) {
            animator.setDuration(250L)
            animator.setInterpolator(b6.a_2(1))
            animator.addUpdateListener(AdjustAnimatorListener(owner, animator, 0))
            animator.start()
          }
        }
      }
      2 -> {
        val window = o as Window
        val insetsHandler = TaggedLambda2(3, owner, window)
        val decorView = window.getDecorView()
        val rootInsets = ViewCompat.getRootWindowInsets(decorView)
        // Nothing happens when the decor view reports no root insets.
        if (rootInsets != null) {
          insetsHandler.invoke(rootInsets, rootInsets)
        }
      }
      4 -> {
        val window = o as Window
        val activity = ScreenUtils2.getActivity(window.getContext())
        if (activity != null) {
          val tracker = owner.windowInfoTracker.value as WindowInfoTrackerCallbackAdapter
          val consumer = owner.consumer
          // At most one collection runs per consumer: a running one is removed first. The
          // layouts are handed to the consumer on the collecting thread; it posts them to the
          // adjuster's handler itself.
          tracker.removeWindowLayoutInfoListener(consumer)
          tracker.addWindowLayoutInfoListener(activity, Executor { it.run() }, consumer)
        }
      }
      5 -> {
        val window = o as Window
        ScreenUtils2.getActivity(window.getContext())?.unregisterActivityLifecycleCallbacks(owner)
      }
      else -> {
        val window = o as Window
        if (window.attributes.y != 0) {
          val animator = ValueAnimator.ofInt(window.attributes.y, 0)
          owner.revertAnimator = animator
          if (animator != null) {
            animator.setDuration(300L)
            animator.setInterpolator(b6.a_2(1))
            animator.addUpdateListener(AdjustAnimatorListener(owner, animator, 1))
            animator.start()
          }
        }
      }
    }
  }
}
