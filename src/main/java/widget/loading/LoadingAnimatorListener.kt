/*
 * Feeds each frame's animated float into the OSLoadingView and redraws it: type 0 writes the value
 * to s, and every other type writes it to r.
 */
package widget.loading

import android.animation.ValueAnimator
import com.transsion.widgetslib.view.OSLoadingView

class LoadingAnimatorListener(private val loadingView: OSLoadingView, private val type: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (type) {
            0 -> {
                // The cast requires an animator built with float values, such as the ones
                // LoadingAnimatorSupplier creates; any other value type throws ClassCastException.
                loadingView.s = valueAnimator.animatedValue as Float
                loadingView.invalidate()
            }
            1 -> {
                loadingView.r = valueAnimator.animatedValue as Float
                loadingView.invalidate()
            }
            else -> {
                loadingView.r = valueAnimator.animatedValue as Float
                loadingView.invalidate()
            }
        }
    }
}
