/*
 * Animator listener that removes the view wrapped by holder from the given FrameLayout when an
 * animation ends. The mode chooses between switch branches that do the same thing, and the start,
 * cancel and repeat handlers do nothing, so removal happens only through onAnimationEnd.
 */
package app.guide;

import android.animation.Animator;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.wrapper.ViewWrapper;

public final class RemoveViewListener implements Animator.AnimatorListener {

    public final int mode;
    public final FrameLayout layout;
    /**
     * The holder's target must be a ConstraintLayout; any other type throws ClassCastException
     * when the animation ends.
     */
    public final ViewWrapper holder;

    public RemoveViewListener(FrameLayout layout, ViewWrapper holder, int mode) {
        this.mode = mode;
        this.layout = layout;
        this.holder = holder;
    }

    private final void startAnimation(Animator animator) {
        // 无操作
    }

    /**
     * Android's Animator.cancel also calls onAnimationEnd, so a cancelled animation removes the
     * view too. Removing a view that is not a child of layout leaves the layout unchanged.
     */
    private final void endAnimation(Animator animator) {
        switch (mode) {
            case 0: {
                ConstraintLayout container = (ConstraintLayout) holder.target;
                layout.removeView(container);
                break;
            }
            default: {
                ConstraintLayout container = (ConstraintLayout) holder.target;
                layout.removeView(container);
                break;
            }
        }
    }

    private final void cancelAnimation(Animator animator) {
        // 无操作
    }

    private final void repeatAnimation(Animator animator) {
        // 无操作
    }

    private final void resumeAnimation(Animator animator) {
    }

    private final void pauseAnimation(Animator animator) {
    }

    private final void reverseAnimation(Animator animator) {
    }

    /**
     * In each callback the phase switch sends every mode to the same handler.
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
