/*
 * Applies each frame of a float ValueAnimator to an OSSeekbar, chosen by mode: 0 writes y, 1
 * writes z and rescales K, and any other mode moves several thumb fields together; every branch
 * then calls invalidate to redraw.
 */
package seekbar.support

import android.animation.ValueAnimator
import com.transsion.widgetslib.widget.seekbar.OSSeekbar

internal class SeekbarAnimatorUpdateListener(private val seekbar: OSSeekbar, private val mode: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                seekbar.y = (animation.animatedValue as Float)
                seekbar.invalidate()
            }

            1 -> {
                val floatValue = animation.animatedValue as Float
                seekbar.z = floatValue
                // K runs from 1 at value 0 to 2 - P at value L, for example P 0.5, L 10 and value
                // 10 give 1.5; the check skips the update rather than divide by zero.
                if (seekbar.L != 0.0f) {
                    seekbar.K = (1f - seekbar.P) * floatValue / seekbar.L + 1f
                }
                seekbar.invalidate()
            }

            else -> {
                // Interpolates the thumb values between their start and end by the animated fraction.
                val f = animation.animatedValue as Float
                val f2 = seekbar.Q
                seekbar.k = (seekbar.R - f2) * f + f2
                val f3 = seekbar.k
                // With W set, N rises from O to 1, for example O 0.4 at f 0.5 gives 0.7; otherwise
                // N falls from O to 0.
                val b: Float = if (seekbar.W) {
                    (1f - seekbar.O) * f + seekbar.O
                } else {
                    seekbar.O - (f * seekbar.O)
                }
                seekbar.N = b
                seekbar.d = seekbar.b(f3)
                // With W set, g moves from V toward e; otherwise it moves from V toward i. h then
                // copies g.
                seekbar.g = if (seekbar.W) {
                    val f4 = seekbar.V
                    f4 - (f * (f4 - seekbar.e))
                } else {
                    (seekbar.i - seekbar.V) * f + seekbar.V
                }
                seekbar.h = seekbar.g
                seekbar.invalidate()
            }
        }
    }
}
