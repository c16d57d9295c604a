/*
 * Listener attached by fadeIn. When the animation starts it shows the page at alpha 0. On end or
 * cancel it calls resetView with code 1, which alters no property and runs the callback only while
 * the weak reference still holds the view.
 */
package animation

import android.animation.Animator
import android.view.View
import com.transsion.widgetsbottomsheet.bottomsheet.OSPageView
import java.lang.ref.WeakReference

class PageFadeListener(
    val pageView: OSPageView,
    val viewRef: WeakReference<View>,
    val callback: AnimationCallback?
) : Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {
        PageAnimations.resetView(viewRef, 1, callback)
    }

    override fun onAnimationEnd(animation: Animator) {
        PageAnimations.resetView(viewRef, 1, callback)
    }

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {
        pageView.visibility = View.VISIBLE
        pageView.alpha = 0f
    }
}
