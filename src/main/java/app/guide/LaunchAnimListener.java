/*
 * Drives a staged launch animation on a LaunchAnimView by chaining animators through their end
 * callbacks. A mode 0 listener ends by starting four arc animators and giving their set a mode 1
 * listener, whose end starts the five-animator closing phase. Inside that phase, mode 2 and 3
 * listeners on single animators turn on the triangle and the side lines, and a mode 4 listener on
 * the set turns on the check mark and runs the final progress animator. Every duration is a
 * fraction of the view's animDuration, and only the end callback does any work.
 */
package app.guide;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import app.overlay.CallbackAnimatorListener;

import com.welnorix.geniex.widget.LaunchAnimView;

public final class LaunchAnimListener implements Animator.AnimatorListener {

    /**
     * Picks the work done when the watched animator ends: 0 and 1 start the next arc phase, 2 and
     * 3 set drawing flags, and any other value runs the final stage.
     */
    public final int mode;
    public final LaunchAnimView view;

    public LaunchAnimListener(LaunchAnimView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    private final void startAnimation(Animator animator) {
    }

    /**
     * Android's Animator.cancel also fires onAnimationEnd, so a cancelled stage still starts the
     * next one.
     */
    private final void endAnimation(Animator animator) {
        switch (mode) {
            case 0: {
                holdStartPhase(animator);
                break;
            }
            case 1: {
                holdEndPhase(animator);
                break;
            }
            case 2: {
                view.drawTriangle = true;
                break;
            }
            case 3: {
                view.setDrawLeftLine(true);
                view.setDrawRightLine(true);
                break;
            }
            default: {
                view.drawCheckMark = true;
                // ObjectAnimator finds the finalProgress setter on the view by name, so renaming
                // that setter breaks this step. With animDuration 3500 the duration is (long)(3500
                // * 0.114) = 399 ms.
                ObjectAnimator completeAnim = ObjectAnimator.ofFloat(view, "finalProgress",0f, 1f);
                completeAnim.setDuration((long) (view.animDuration * 0.114f));
                completeAnim.setInterpolator(new AccelerateInterpolator());
                final kotlin.jvm.functions.Function0 onEnd = view.onAnimEnd;
                // The completion callback is optional; without it the animation still runs, but
                // nothing is notified when it finishes.
                if (onEnd != null) {
                    completeAnim.addListener(new CallbackAnimatorListener(1, onEnd));
                }
                completeAnim.start();
                break;
            }
        }
    }

    private final void cancelAnimation(Animator animator) {
    }

    private final void pauseAnimation(Animator animator) {
    }

    private final void repeatAnimation(Animator animator) {
    }

    private final void reverseAnimation(Animator animator) {
    }

    private final void resumeAnimation(Animator animator) {
    }

    private final void restartAnimation(Animator animator) {
    }

    private final void finishAnimation(Animator animator) {
    }

    /**
     * Opening phase: both arcs move their start angle from -45 to 0 and their sweep from -90 to
     * -60, staggered. With animDuration 3500 the in-start runs 0–301 ms, the in-sweep 98–598, the
     * out-start 199–500 and the out-sweep 301–801, so the set ends at about 801 ms.
     */
    private final void holdStartPhase(Animator animator) {
        int defaultValue = LaunchAnimView.DEFAULT_VALUE;

        ObjectAnimator inArcStartAnim, inArcSweepAnim, outArcStartAnim, outArcSweepAnim;
        inArcStartAnim = ObjectAnimator.ofFloat(view, "inArcStartAngle", -45f, 0f);
        final float animDuration = view.animDuration;
        inArcStartAnim.setDuration((long) (animDuration * 0.086f));
        inArcSweepAnim = ObjectAnimator.ofFloat(view, "inArcSweepAngle", -90f, -60f);
        long sweepDuration = (long) (animDuration * 0.143f);
        inArcSweepAnim.setDuration(sweepDuration);
        inArcSweepAnim.setStartDelay((long) (animDuration * 0.028f));
        outArcStartAnim = ObjectAnimator.ofFloat(view, "outArcStartAngle", -45f, 0f);
        long startDuration = (long) (animDuration * 0.086f);
        outArcStartAnim.setDuration(startDuration);
        outArcStartAnim.setStartDelay((long) (animDuration * 0.057f));
        outArcSweepAnim = ObjectAnimator.ofFloat(view, "outArcSweepAngle", -90f, -60f);
        outArcSweepAnim.setDuration(sweepDuration);
        outArcSweepAnim.setStartDelay(startDuration);
        AnimatorSet set1 = new AnimatorSet();
        set1.playTogether(
                inArcStartAnim, inArcSweepAnim, outArcStartAnim, outArcSweepAnim
        );
        set1.start();
        // Adding the listener after start still works because the set reports its end later; that
        // mode 1 listener then begins the closing phase.
        set1.addListener(new LaunchAnimListener(view, 1));
    }

    /**
     * Closing phase. The second in-sweep starts exactly when the first ends and begins at -90,
     * where the first stops, so inArcSweepAngle moves without a jump. With animDuration 3500 the
     * linear out-sweep spans 199 to 1098 ms, the latest end here, so that is when mode 4 fires.
     */
    private final void holdEndPhase(Animator animator) {
        int defaultValue = LaunchAnimView.DEFAULT_VALUE;

        ObjectAnimator inStart, inSweep1, inSweep2, outStart, outSweep;

        inStart = ObjectAnimator.ofFloat(view, "inArcStartAngle", 0f, -390f);
        long duration = (long) (view.animDuration * 0.143f);
        inStart.setDuration(duration);
        inStart.addListener(new LaunchAnimListener(view, 2));

        inSweep1 = ObjectAnimator.ofFloat(view, "inArcSweepAngle", -60f, -190f, -90f);
        inSweep1.setDuration(duration);


        inSweep2 = ObjectAnimator.ofFloat(view, "inArcSweepAngle", -90f, -360f);
        inSweep2.setDuration((long) (view.animDuration * 0.114f));
        inSweep2.setStartDelay(duration);


        outStart = ObjectAnimator.ofFloat(view, "outArcStartAngle",0f, -420f);
        long startDelay = (long) (view.animDuration * 0.057f);
        outStart.setStartDelay(startDelay);
        outStart.setDuration((long) (view.animDuration * 0.2f));
        outStart.addListener(new LaunchAnimListener(view, 3));


        outSweep = ObjectAnimator.ofFloat(view, "outArcSweepAngle",-60f, -190f, -120f, -360f);
        outSweep.setStartDelay(startDelay);
        outSweep.setDuration((long) (view.animDuration * 0.257f));
        outSweep.setInterpolator(new LinearInterpolator());


        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                inStart, inSweep1, inSweep2, outStart, outSweep
        );
        // Mode 4 falls to the default branch, so the check mark and final progress start only
        // after all five animators have finished.
        animatorSet.addListener(new LaunchAnimListener(view, 4));
        animatorSet.start();
    }

    /**
     * For every mode, the start, cancel and repeat callbacks route to empty handlers.
     */
    @Override
    public final void onAnimationStart(Animator animator) {
        final int phase = mode;
        switch (phase) {
            case 0: startAnimation(animator); break;
            default: startAnimation(animator); break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        final int phase = mode;
        switch (phase) {
            case 0: endAnimation(animator); break;
            default: endAnimation(animator); break;
        }
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        final int phase = mode;
        switch (phase) {
            case 0: cancelAnimation(animator); break;
            default: cancelAnimation(animator); break;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        final int phase = mode;
        switch (phase) {
            case 0: repeatAnimation(animator); break;
            default: repeatAnimation(animator); break;
        }
    }
}
