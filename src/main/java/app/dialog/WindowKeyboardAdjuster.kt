/*
 * Keeps a dialog window positioned against the on-screen keyboard. On construction it attaches an
 * insets animation callback and an insets listener to the state's view. Later work reaches the
 * window only through withWindow, which drops the work once the window has been collected. As
 * activity lifecycle callbacks, starting clears the inactive flag and runs an action on the
 * window, and stopping sets the flag and removes the layout listener.
 */
package app.dialog

import android.animation.ValueAnimator
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.view.Window
import app.insets.InsetsAnimationCallback
import app.internal.TaggedLambda0
import screen.ScreenUtils2
import app.log.Logger
import androidx.core.view.ViewCompat as w0_2
import java.lang.ref.WeakReference

class WindowKeyboardAdjuster(window: Window) : Application.ActivityLifecycleCallbacks {

  /**
   * The reference is weak, so holding this adjuster does not keep the window alive.
   */
  val windowRef: WeakReference<Window> = WeakReference(window)

  var offsetAnimator: ValueAnimator? = null

  var revertAnimator: ValueAnimator? = null

  var foldedHalfOpen = false

  var inactive = false

  val handler: Handler = Handler(window.context.mainLooper)

  val stateHolder: Lazy<Any?> = lazy(TaggedLambda0(10, this))

  val windowInfoTracker: Lazy<Any?> = lazy(TaggedLambda0(11, window))

  val consumer = DispatchConsumer(0, this)

  init {
    val state = getWindowState()
    val flexAction = FlexWindowAction(this, 0)
    val view = state.view
    // Without a view, neither listener is installed.
    if (view != null) {
      w0_2.setWindowInsetsAnimationCallback(view, InsetsAnimationCallback(1, state))
      view.setOnApplyWindowInsetsListener(ImeInsetsListener(state, flexAction, view))
    }
  }

  // Runs the block on the window if it is still alive; returns null once it has been collected.
  fun withWindow(block: (Window) -> Any?): Unit? {
    val window = windowRef.get()
    if (window != null) {
      // The block's result is dropped; the caller only learns whether the window still existed.
      block(window)
      return Unit
    }
    return null
  }

  fun getWindowState(): ViewportState {
    return stateHolder.value as ViewportState
  }

  override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
  }

  override fun onActivityDestroyed(activity: Activity) {
  }

  override fun onActivityPaused(activity: Activity) {
  }

  override fun onActivityResumed(activity: Activity) {
  }

  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
  }

  override fun onActivityStarted(activity: Activity) {
    Logger.debug(null, "onActivityStarted")
    inactive = false
    withWindow(FlexWindowAction(this,4))
  }

  override fun onActivityStopped(activity: Activity) {
    Logger.debug(null, "onActivityStopped:")
    inactive = true
    (windowInfoTracker.value as androidx.window.java.layout.WindowInfoTrackerCallbackAdapter?)?.removeWindowLayoutInfoListener(consumer)
  }

  companion object {

    fun shouldAdjustWindow(owner: WindowKeyboardAdjuster, window: Window): Boolean {
      // Returns true unless the device is folded half-open. Even when half-open, it returns true
      // on a large screen, in multi-window mode or in landscape (orientation 2). For example, a
      // half-open phone in portrait with a single window gives false.
      return !owner.foldedHalfOpen || ScreenUtils2.isLargeScreen(window.context) || ScreenUtils2.getActivity(window.context)?.isInMultiWindowMode == true || window.context.resources.configuration.orientation == 2
    }

  }

}
