/*
 * Dispatches on kind to act on a dialog window for its adjuster. The kinds animate the window's
 * vertical offset to the state's offset or back to zero, feed the decor view's root insets to a
 * handler, read the fold state and set which insets the window fits, start window-layout
 * collection, or unregister lifecycle callbacks. Kind 0 takes a Boolean and every other kind takes
 * the window. Kind 3 registers the adjuster for activity lifecycle callbacks and kind 5 undoes
 * that registration.
 */
package app.dialog

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.view.Window
import android.view.WindowInsets
import app.concurrent.TaggedExecutor
import app.exchange.ui.PointExchangeFragment
import app.flow.FlowForwardTask
import app.internal.TaggedLambda2
import app.log.Logger
import app.task2.CoroutineTask
import app.ui.compose.k0_2
import app.ui.compose.z_2
import dq.c1_2
import view.traversal.f2_2
import view.traversal.o0_2
import view.traversal.w0_2
import fq.o_2
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.internal.Lambda
import screen.ScreenUtils2

class FlexWindowActionUnreached(val owner: WindowKeyboardAdjuster, val kind: Int) : Lambda<Unit>(1), (Any?) -> Unit {

  override fun invoke(o: Any?) {
    when (kind) {
      0 -> {
        val booleanValue = o as Boolean
        owner.withWindow(PointExchangeFragment(owner, booleanValue))
      }
      1 -> {
        val window = o as Window
        // This is skipped when the window is already at the target offset, so no zero-length
        // animation is started.
        if (window.attributes.y != owner.getWindowState().mOffset) {
          val height = window.attributes.height
          val y = window.attributes.y
          val mOffset = owner.getWindowState().mOffset
          val mWindowHeight = owner.getWindowState().mWindowHeight
          Logger.debug(null, "adaptPosition: mBuilder.dialog.getWindow().getAttributes().width = $height y = $y  mOffset = $mOffset windowHeight = $mWindowHeight")
          // The animator is kept on the owner, and each frame writes y through
          // AdjustAnimatorListener kind 0. For example, y moves from 0 to an offset of 400 over
          // 250 ms.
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
        // static read kept for its class-initialisation side effect
        w0_2.a
        // When no root insets are available, the handler is not called.
        val rootInsets: f2_2? = o0_2.a(decorView)
        if (rootInsets != null) {
          insetsHandler.invoke(rootInsets, rootInsets)
        }
      }
      3 -> {
        val window = o as Window
        try {
          val managerClass = Class.forName("com.transsion.flamboyant.FoldableDeviceManager")
          val getMethod = managerClass.getMethod("get", Context::class.java)
          val foldStateMethod = managerClass.getMethod("getCurrentFoldState")
          val halfOpenField = managerClass.getField("STATE_HALF_OPEN")
          halfOpenField.setAccessible(true)
          val halfOpenState = halfOpenField.get(null)
          foldStateMethod.setAccessible(true)
          val currentState = foldStateMethod.invoke(getMethod.invoke(null, ScreenUtils2.getActivity(window.getContext())))
          Logger.debug(null, "stateHalfOpenFinalValue = $halfOpenState currentState = $currentState")
          // The device counts as half-open only when the reported state equals the half-open
          // constant; if the class is absent, the flag is cleared.
          owner.foldedHalfOpen = currentState == halfOpenState
        } catch (e: ClassNotFoundException) {
          owner.foldedHalfOpen = false
        } catch (e: NoSuchMethodError) {
          owner.foldedHalfOpen = false
        }
        // Keyboard insets are added to the fitted types only when the window should be adjusted;
        // otherwise the types stay as they were, because or-ing 0 changes nothing.
        window.getAttributes().setFitInsetsTypes(window.getAttributes().getFitInsetsTypes() or if (WindowKeyboardAdjuster.shouldAdjustWindow(owner, window)) WindowInsets.Type.ime() else 0)
        Logger.debug(null, "fitInsetsTypes = " + window.getAttributes().getFitInsetsTypes())
        ScreenUtils2.getActivity(window.getContext()).registerActivityLifecycleCallbacks(owner)
      }
      4 -> {
        val window = o as Window
        val activity: Activity? = ScreenUtils2.getActivity(window.getContext())
        if (activity != null) {
          val trackerLazy = owner.windowInfoTracker
          val consumer = owner.consumer
          if (consumer != null) {
            (trackerLazy.value as t7.a_2).a(consumer)
            val tracker = trackerLazy.value as t7.a_2
            val executor = TaggedExecutor(0)
            val adapter = tracker.b
            val source = tracker.a
            val producer = CoroutineTask(source, activity, null, 21)
            // The flow is built with the SUSPEND overflow policy, so a slow consumer makes the
            // producer wait instead of dropping layout updates.
            val layoutFlow = dq.c_2(producer, ep.i_2.a, -2, cq.c_2.SUSPEND)
            // static read kept for its class-initialisation side effect
            k0_2.a
            val mainFlow = c1_2.p(layoutFlow, o_2.a)
            val jobs = adapter.b as LinkedHashMap<Any?, Any?>
            val lock = adapter.a as ReentrantLock
            // The job map belongs to the adapter, so it is read and written only while the
            // adapter's lock is held.
            lock.lock()
            try {
              // Only one collection job is kept per consumer, so starting again while a job is
              // stored launches nothing.
              if (jobs[consumer] == null) {
                jobs[consumer] = z_2.z(z_2.c(z_2.o(executor)), null, null, FlowForwardTask(mainFlow, consumer, null, 22), 3)
              }
            } finally {
              lock.unlock()
            }
          }
        }
      }
      5 -> {
        val window = o as Window
        ScreenUtils2.getActivity(window.getContext()).unregisterActivityLifecycleCallbacks(owner)
      }
      else -> {
        val window = o as Window
        // The revert runs only when the window is offset; it animates y to 0 over 300 ms through
        // AdjustAnimatorListener kind 1.
        if (window.attributes.y !=0 ) {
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
