package anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup

/**
 * Removes a view that was added only for an animation (a flying coin on the coin page) from its
 * parent once the animation ends. [owner] is the screen that started it; [kind] the animation.
 */
class AnimatorEndListener(
    private val owner: Any?,
    private val view: View,
    private val kind: Int,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        (view.parent as? ViewGroup)?.removeView(view)
    }
}
