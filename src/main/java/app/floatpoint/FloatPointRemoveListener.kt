/*
 * Animator listener that tears down a FloatPointView when its animation ends. It detaches the view
 * from its parent, clears isUsed on the view's layoutPosition and then runs callback. Start,
 * cancel and repeat events are routed by mode to private hooks whose bodies are empty, so only the
 * end event changes anything.
 */
package app.floatpoint

import android.animation.Animator
import android.view.ViewGroup
import com.welnorix.geniex.advertise.point.widget.FloatPointView


class FloatPointRemoveListener(
    val view: FloatPointView,
    val callback: () -> Unit,
    val mode: Int = 0,
) : Animator.AnimatorListener {
    /**
     * A mode from 0 to 4 picks a hook; any other value goes to onReset.
     */
    override fun onAnimationStart(animation: Animator) = when (mode) {
        0 -> onPause(animation)
        1 -> onResume(animation)
        2 -> onStop(animation)
        3 -> onRestart(animation)
        4 -> onPrepare(animation)
        else -> onReset(animation)
    }

    /**
     * Both mode branches run the same three steps in this order, so callback sees the view already
     * detached and its position already freed.
     */
    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            0 -> {
                // The parent check skips a view that is not attached; the cast expects any parent
                // to be a ViewGroup.
                view.takeIf { it.parent != null }?.let { (it.parent as ViewGroup).removeView(it) }
                view.layoutPosition?.let { it.isUsed = false }
                callback.invoke()
            }
            else -> {
                view.takeIf { it.parent != null }?.let { (it.parent as ViewGroup).removeView(it) }
                view.layoutPosition?.let { it.isUsed = false }
                callback.invoke()
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) = when (mode) {
        0 -> onPause(animation)
        1 -> onResume(animation)
        2 -> onStop(animation)
        3 -> onRestart(animation)
        4 -> onPrepare(animation)
        else -> onReset(animation)
    }

    override fun onAnimationRepeat(animation: Animator) = when (mode) {
        0 -> onPause(animation)
        1 -> onResume(animation)
        2 -> onStop(animation)
        3 -> onRestart(animation)
        4 -> onPrepare(animation)
        else -> onReset(animation)
    }

    private fun onPause(animator: Animator) {
    }

    private fun onResume(animator: Animator) {
    }

    private fun onStop(animator: Animator) {
    }

    private fun onRestart(animator: Animator) {
    }

    private fun onPrepare(animator: Animator) {
    }

    private fun onReset(animator: Animator) {
    }
}
