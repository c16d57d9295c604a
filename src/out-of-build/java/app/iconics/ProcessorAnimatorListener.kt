/*
 * Passes each Animator callback on to every listener registered on the processor, and does nothing
 * while that listener list is null.
 */
package app.iconics

import android.animation.Animator
import com.mikepenz.iconics.animation.IconicsAnimationProcessor

class ProcessorAnimatorListener(
    private val processor: IconicsAnimationProcessor
) : Animator.AnimatorListener {

    /**
     * The one-argument start and end overloads report isReverse as false; the two-argument ones
     * below pass on the animator's own flag.
     */
    override fun onAnimationStart(animation: Animator) {
        processor.listeners?.forEach { listener ->
            listener.onAnimationStart(animation, false)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        processor.listeners?.forEach { listener ->
            listener.onAnimationEnd(animation, false)
        }
    }

    /**
     * Cancel and repeat carry no direction flag, so they forward only the animator.
     */
    override fun onAnimationCancel(animation: Animator) {
        processor.listeners?.forEach { listener ->
            listener.onAnimationCancel(animation)
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        processor.listeners?.forEach { listener ->
            listener.onAnimationRepeat(animation)
        }
    }

    override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
        processor.listeners?.forEach { listener ->
            listener.onAnimationStart(animation, isReverse)
        }
    }

    override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
        processor.listeners?.forEach { listener ->
            listener.onAnimationEnd(animation, isReverse)
        }
    }
}
