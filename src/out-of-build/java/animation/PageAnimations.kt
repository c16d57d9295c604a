/*
 * Builds unstarted 100 ms alpha fades for a page view, and resets a view's visibility or transform
 * after an animation. Each fade wraps the view in a WeakReference for its listener, and fadeIn's
 * listener passes that reference back into resetView.
 */
package animation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.animation.PathInterpolator
import app.overlay.AnimatorDismissListener
import com.transsion.widgetsbottomsheet.bottomsheet.OSPageView
import java.lang.ref.WeakReference

object PageAnimations {

    @JvmField
    val FADE_INTERPOLATOR = PathInterpolator(0.33f, 0f, 0.66f, 1f)

    init {
        // Built but never kept.
        PathInterpolator(0.25f, 0f, 0f, 1f)
    }

    @JvmField
    var runningAnimations = AnimatorSet()

    @JvmStatic
    fun resetView(viewRef: WeakReference<View>, i: Int, callback: AnimationCallback?) {
        if (viewRef.get() != null) {
            val view = viewRef.get()
            when (i) {
                0 -> {
                    view?.visibility = View.GONE
                    view?.alpha = 1f
                }
                2 -> view?.translationX = 0f
                3 -> view?.translationY = 0f
                4 -> view?.scaleX = 1f
                5 -> view?.scaleY = 1f
            }
            callback?.onFinished()
        }
    }

    @JvmStatic
    fun fadeOut(view: OSPageView): ObjectAnimator {
        val ref = WeakReference<View>(view)
        return ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat("alpha", 0f)
        ).apply {
            duration = 100
            interpolator = FADE_INTERPOLATOR
            addListener(AnimatorDismissListener(9, ref))
        }
    }

    @JvmStatic
    fun fadeIn(view: OSPageView, callback: AnimationCallback?): ObjectAnimator {
        val ref = WeakReference<View>(view)
        return ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat("alpha", 1f)
        ).apply {
            duration = 100
            interpolator = FADE_INTERPOLATOR
            startDelay = 0
            addListener(PageFadeListener(view, ref, callback))
        }
    }
}
