/*
 * Reruns the guide animation for a holder's page each time an animation repeats; the start, end
 * and cancel callbacks do nothing.
 */
package app.guide

import android.animation.Animator

class PageAnimatorListener(
    private val adapter: GuidePagerAdapter,
    private val holder: RewardViewHolder,
    private val kind: Int,

) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {
        // bindingAdapterPosition is read at repeat time, so it is -1 (NO_POSITION) if the holder
        // has been unbound.
        GuidePagerAdapter.showGuideAnim(adapter, holder.bindingAdapterPosition)
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
