/*
 * Reads valueProvider.d() on each call and returns it as a boxed Long when mode is 0, otherwise as
 * a boxed Float. d() must yield a Number, or the cast throws.
 */
package app.home3;

import pp.Function0;

public final class ValueProviderLambda implements Function0 {

	public ValueProviderLambda(d0.c_2 objectAnimator, int run) {
		this.mode = run;
		this.valueProvider = objectAnimator;
	}

	public final int mode;
	public final d0.c_2 valueProvider;

	@Override
	public final Object invoke() {
		switch (mode) {
			case 0:
				return ((Number)valueProvider.d()).longValue();
			default:
				return ((Number)valueProvider.d()).floatValue();
		}
	}

}
