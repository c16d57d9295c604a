/*
 * Builds linear ValueAnimators that run from 0 to 1 over the given duration and pass each frame to
 * a ParamsUpdateListener holding the supplied AnimationParams.
 */
package animation;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import java.util.Arrays;

import animator.ParamsUpdateListener;

public abstract class AnimationUtils2 {
	public static final LinearInterpolator interpolator = new LinearInterpolator();
	public static ValueAnimator createAnimator(long duration, AnimationParams... params) {
		ValueAnimator animator = ValueAnimator.ofFloat(0F,1F);
		animator.setDuration(duration);
		animator.setInterpolator(interpolator);
		// The varargs array is copied, so changing the caller's array afterwards does not reach
		// the listener.
		animator.addUpdateListener(new ParamsUpdateListener(Arrays.copyOf(params, params.length)));
		return animator;
	}
}
