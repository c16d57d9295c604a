/*
 * Forwards each frame of a ValueAnimator to a DampingLayout, with the target chosen by the mode
 * fixed at construction. Modes 0 and 1 set the animated value as V's translationY and then pass it
 * to y. Any other mode writes the value as o0's alpha. Frames whose animated value is not a Float
 * change nothing.
 */
package app.damping.callbacks;

import android.animation.ValueAnimator;

import com.transsion.widgetslib.view.damping.DampingLayout;

public final class DampingAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final DampingLayout layout;

    public DampingAnimatorListener(DampingLayout layout, int mode) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (this.mode) {
            case 0:
                Object value = animation.getAnimatedValue();
                // instanceof is also false for null, so a frame without a float value leaves V and
                // y untouched.
                if (value instanceof Float) {
                    float fVal = ((Float) value).floatValue();
                    this.layout.V.setTranslationY(fVal);
                    this.layout.y(fVal);
                    return;
                }
                return;
            case 1:
                value = animation.getAnimatedValue();
                if (value instanceof Float) {
                    float fVal = ((Float) value).floatValue();
                    this.layout.V.setTranslationY(fVal);
                    this.layout.y(fVal);
                    return;
                }
                return;
            default:
                // o0 is checked before the value is read, so while o0 is null the frame is dropped
                // with no change.
                if (this.layout.o0 != null) {
                    value = animation.getAnimatedValue();
                    if (value instanceof Float) {
                        this.layout.o0.setAlpha(((Float) value).floatValue());
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
