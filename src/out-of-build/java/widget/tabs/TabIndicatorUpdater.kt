/*
 * Each animation frame passes the animated Float and the fixed offset to the tab's f, so the
 * animator must produce Float values.
 */
package widget.tabs

import android.animation.ValueAnimator
import com.transsion.widgetslib.widget.OSSegmentedTab

class TabIndicatorUpdater(private val tab: OSSegmentedTab, private val offset: Float) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animatedValue: ValueAnimator) {
        (tab::f)(animatedValue.animatedValue as Float, offset)
    }
}
