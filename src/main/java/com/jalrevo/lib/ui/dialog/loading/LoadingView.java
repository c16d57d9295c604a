/*
 * Spins this image view endlessly while it is attached to a window. Each attach builds and starts
 * a fresh one-second, linear, full-turn rotation about the view's centre. Each detach cancels that
 * rotation, drops the reference and clears the view's animation, so no animation outlives the
 * window.
 */
package com.jalrevo.lib.ui.dialog.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.appcompat.widget.AppCompatImageView;

public class LoadingView extends AppCompatImageView {
    public RotateAnimation spinAnimation;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override // android.view.View
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pivot types of 1 are Animation.RELATIVE_TO_SELF, so 0.5f on both axes puts the pivot at
        // the view's centre.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
        this.spinAnimation = rotateAnimation;
        rotateAnimation.setDuration(1000L);
        // -1 is Animation.INFINITE, so the turn repeats until onDetachedFromWindow cancels it.
        this.spinAnimation.setRepeatCount(-1);
        this.spinAnimation.setFillAfter(true);
        this.spinAnimation.setInterpolator(new LinearInterpolator());
        startAnimation(this.spinAnimation);
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        RotateAnimation rotateAnimation = this.spinAnimation;
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }
        this.spinAnimation = null;
        clearAnimation();
    }
}
