/*
 * Forwards an Animator's pause and resume to every pause listener registered on the processor;
 * when the list is null, the call is dropped.
 */
package app.iconics

import android.animation.Animator
import com.mikepenz.iconics.animation.IconicsAnimationProcessor

class ProcessorPauseListener(
    private val processor: IconicsAnimationProcessor
) : Animator.AnimatorPauseListener {
    override fun onAnimationPause(animation: Animator) {
        processor.pauseListeners?.forEach { pauseListener ->
            pauseListener.onAnimationPause(animation)
        }
    }

    override fun onAnimationResume(animation: Animator) {
        processor.pauseListeners?.forEach { pauseListener ->
            pauseListener.onAnimationResume(animation)
        }
    }
}
