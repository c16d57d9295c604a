/*
 * Sets the seekbar's m0 field to true when an attached animator starts or repeats and back to
 * false when it ends or is cancelled, so m0 is true only between those callbacks.
 */
package seekbar.support

import android.animation.Animator
import com.transsion.widgetslib.widget.seekbar.OSSeekbar

internal class SeekbarAnimatorListener(private val seekbar: OSSeekbar, private val mode: Int) :
    Animator.AnimatorListener {

    override fun onAnimationStart(animation: android.animation.Animator) {
        seekbar.m0 = true
    }

    override fun onAnimationRepeat(animation: android.animation.Animator) {
        seekbar.m0 = true
    }

    override fun onAnimationEnd(animation: android.animation.Animator) {
        seekbar.m0 = false
    }

    /**
     * A cancel clears m0 just as an end does, so m0 does not stay true after an interrupted
     * animation.
     */
    override fun onAnimationCancel(animation: android.animation.Animator) {
        seekbar.m0 = false
    }
}
