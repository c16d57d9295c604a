package vg

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import com.welnorix.commonui.widget.LoadingAnimView

/**
 * The loading view's animation steps, each built on first use (LoadingAnimView's lazies). The
 * logo is drawn step by step (centre ball, centre line, inner arc, the two spokes and the two outer
 * arcs, each starting the next when it ends) and then taken back in the same order; the centre
 * ball and the centre line go together, and the step after them waits for both (centerFlag,
 * lineFlag). Every step does nothing once the view stops animating.
 */
private fun ObjectAnimator.then(next: () -> Unit): ObjectAnimator = apply {
    addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) = next()
    })
}

private fun AnimatorSet.then(next: () -> Unit): AnimatorSet = apply {
    addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) = next()
    })
}

private fun LoadingAnimView.stepMillis(): Long = duration / 4L

class CenterPointZoomInInit(private val view: LoadingAnimView) : () -> ObjectAnimator {
    override fun invoke(): ObjectAnimator =
        ObjectAnimator.ofFloat(view, "centerBallSizeFactor", 0f, 1f).setDuration(view.stepMillis())
            .then { view.startCenterLineExpand() }
}

class CenterLineExpandInit(private val view: LoadingAnimView) : () -> ObjectAnimator {
    override fun invoke(): ObjectAnimator =
        ObjectAnimator.ofFloat(view, "centerLineStopX", view.radius + view.halfStrokeWidth - view.expandOffset, view.radius + view.innerRadius - view.halfStrokeWidth)
            .setDuration(view.stepMillis())
            .then { view.startInArcExpand() }
}

class InArcExpandInit(private val view: LoadingAnimView) : () -> ObjectAnimator {
    override fun invoke(): ObjectAnimator =
        ObjectAnimator.ofFloat(view, "inArcSweepAngle", 0f, 300f).setDuration(view.stepMillis())
            .then { view.startBottomLeftLineExpand() }
}

class BottomLeftLineExpandInit(private val view: LoadingAnimView) : () -> ObjectAnimator {
    override fun invoke(): ObjectAnimator =
        ObjectAnimator.ofFloat(view, "bottomLeftLineStartY", view.innerRadius - view.halfStrokeWidth + view.expandOffset, view.strokeWidth)
            .setDuration(view.stepMillis())
            .then { view.startTopLeftArcExpand() }
}

class TopLeftArcExpandInit(private val view: LoadingAnimView) : () -> ObjectAnimator {
    override fun invoke(): ObjectAnimator =
        ObjectAnimator.ofFloat(view, "topLeftArcSweepAngle", 0f, 180f).setDuration(view.stepMillis())
            .then { view.startTopRightLineExpand() }
}

class TopRightLineExpandInit(private val view: LoadingAnimView) : () -> ObjectAnimator {
    override fun invoke(): ObjectAnimator =
        ObjectAnimator.ofFloat(view, "topRightLineStartY", view.innerRadius - view.halfStrokeWidth + view.expandOffset, view.strokeWidth)
            .setDuration(view.stepMillis())
            .then { view.startBottomRightArcExpand() }
}

class BottomRightArcExpandInit(private val view: LoadingAnimView) : () -> ObjectAnimator {
    override fun invoke(): ObjectAnimator =
        ObjectAnimator.ofFloat(view, "bottomRightArcSweepAngle", 0f, 180f).setDuration(view.stepMillis())
            .then {
                // The whole logo shows; it is taken back from the centre out.
                view.centerFlag = false
                view.lineFlag = false
                view.startCenterPointZoomOut()
                view.startCenterLineCollapse()
            }
}

class CenterPointZoomOutInit(private val view: LoadingAnimView) : () -> ObjectAnimator {
    override fun invoke(): ObjectAnimator =
        ObjectAnimator.ofFloat(view, "centerBallSizeFactor", 1f, 0f).setDuration(view.stepMillis())
            .then {
                view.centerFlag = true
                if (view.lineFlag) view.startInArcShrinkage()
            }
}

class CenterLineCollapseInit(private val view: LoadingAnimView) : () -> ObjectAnimator {
    override fun invoke(): ObjectAnimator =
        ObjectAnimator.ofFloat(view, "centerLineStartX", view.radius, view.radius + view.innerRadius - view.halfStrokeWidth)
            .setDuration(view.stepMillis())
            .then {
                view.lineFlag = true
                if (view.centerFlag) view.startInArcShrinkage()
            }
}

class InArcShrinkageInit(private val view: LoadingAnimView) : () -> AnimatorSet {
    override fun invoke(): AnimatorSet = AnimatorSet().apply {
        playTogether(
            ObjectAnimator.ofFloat(view, "inArcStartAngle", -30f, 270f),
            ObjectAnimator.ofFloat(view, "inArcSweepAngle", 300f, 0f),
        )
        duration = view.stepMillis()
    }.then { view.startCollapseBottomLeftLine() }
}

class CollapseBottomLeftLineInit(private val view: LoadingAnimView) : () -> ObjectAnimator {
    override fun invoke(): ObjectAnimator =
        ObjectAnimator.ofFloat(view, "bottomLeftLineStartY", view.strokeWidth, view.innerRadius)
            .setDuration(view.stepMillis())
            .then { view.startCollapseTopLeftArc() }
}

class CollapseTopLeftArcInit(private val view: LoadingAnimView) : () -> AnimatorSet {
    override fun invoke(): AnimatorSet = AnimatorSet().apply {
        playTogether(
            ObjectAnimator.ofFloat(view, "topLeftArcStartAngle", 127f, 307f),
            ObjectAnimator.ofFloat(view, "topLeftArcSweepAngle", 180f, 0f),
        )
        duration = view.stepMillis()
    }.then { view.startCollapseTopRightLine() }
}

class CollapseTopRightLineInit(private val view: LoadingAnimView) : () -> ObjectAnimator {
    override fun invoke(): ObjectAnimator =
        ObjectAnimator.ofFloat(view, "topRightLineStartY", view.strokeWidth, view.innerRadius)
            .setDuration(view.stepMillis())
            .then { view.startCollapseBottomRightArc() }
}

class CollapseBottomRightArcInit(private val view: LoadingAnimView) : () -> AnimatorSet {
    override fun invoke(): AnimatorSet = AnimatorSet().apply {
        playTogether(
            ObjectAnimator.ofFloat(view, "bottomRightArcStartAngle", -53f, 127f),
            ObjectAnimator.ofFloat(view, "bottomRightArcSweepAngle", 180f, 0f),
        )
        duration = view.stepMillis()
    }.then {
        // One round is over; the next starts from an empty logo.
        view.resetState()
        view.startCenterPointZoomIn()
    }
}
