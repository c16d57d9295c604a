/*
 * Renders a title and message pair with one of several functions picked by mode. The four-argument
 * constructor takes mode from its third argument, the three-argument one from its first, and both
 * store the two strings as title and message. Cases 1, 3, 4, 5, 6 and the default pass both
 * strings on with m1.r.D(1). Cases 0 and 2 first check $composer.O and call $composer.R() when it
 * returns false.
 */
package app.home3;

import androidx.compose.ui.tooling.PreviewActivity;
import ap.Unit;
import app.freedata.ui.PointDetailKt;
import pp.Function2;
import app.points.RedeemScreenKt;

public final class MultiScreenLambda implements Function2 {

	/**
	 * currentLocus is not stored, so it has no effect on invoke.
	 */
	public MultiScreenLambda(String destinationId, int currentLocus, int mode, String signIn) {
		this.mode     = mode;
		this.title     = destinationId;
		this.message = signIn;
	}

	public MultiScreenLambda(int widgetId, String name, String defaultValue) {
		this.mode    = widgetId;
		this.title    = name;
		this.message = defaultValue;
	}

	public final int mode;
	public final String title;
	public final String message;

	@Override
	public final Object invoke(Object arg1, Object arg2) {
		switch (mode) {
			case 0: {
				m1.q $composer   = (m1.q) arg1;
				int  $changedArg = (Integer) arg2;
				// O gets false as its second argument only when the low two bits of $changedArg
				// are 2, for example 6 & 3 = 2.
				if ($composer.O($changedArg & 1, ($changedArg & 3) != 2)) {
					m1.s2_2 typographyLocal = i1.l2_2.a;
					// The first text style copies field h of the object read through
					// typographyLocal with one size argument replaced, while the second text below
					// uses field i as it is.
					l3.m0_2 textStyle = l3.m0_2.a(((i1.k2_2) $composer.j(typographyLocal)).h,
									0L, hd.k_2.r(26 / ((y3.c_2) $composer.j(b3.l1_2.h)).S(), 4294967296L),
									null, null, 0L, 0, 0, 0L, null, null
									, 16777213);

					String targetValue = this.title;
					b2.r modifier = null;
					long color = 0L;

					i1.f2_2.b(targetValue, modifier, color,
							null, 0L, null, null, 0L,
							null, null, 0L, 0, false,
							1, 0, null, textStyle, $composer, 0, 24576,
							114686);

					// Placed between the two texts, so title always comes before this element and
					// message after it.
					l0.d_2.e(l0.b2_2.m(b2.o_2.b, 3), $composer
					);

					l3.m0_2 textStyle2 = ((i1.k2_2) $composer.j(typographyLocal)).i;
					i1.f2_2.b(this.message,
							null, 0L, null, 0L, null
							, null, 0L, null, null, 0L
							, 2, false, 1, 0, null, textStyle2,
							$composer, 0, 24960, 110590
					);
				} else {
					$composer.R();
				}
				break;
			}
			case 1:
				RedeemScreenKt.termsAndConditions(title, message, (m1.q) arg1, m1.r.D(1));
				break;
			case 2: {
				m1.q     $composer   = (m1.q) arg1;
				int      $changedArg = (Integer) arg2;
				int      previewValue = PreviewActivity.b;
				int      $changed    = $changedArg & 1;
				if ($composer.O($changed, ($changedArg & 3) != 2)) {
					// This case passes only the two strings and $composer, with no m1.r.D value.
					yb.o_2.c(title, message, $composer);
				} else {
					$composer.R();
				}
				break;
			}
			case 3:
				b9.g_2.b(title, message, (m1.q) arg1, m1.r.D(1));
				break;
			case 4:
				com.bumptech.glide.c_2.b(title, message, (m1.q) arg1, m1.r.D(1));
				break;
			case 5:
				hd.r.k(title, message, (m1.q) arg1, m1.r.D(1));
				break;
			case 6:
				PointDetailKt.TermsAndConditions(title, message, (m1.q) arg1, m1.r.D(1));
				break;
			// The default repeats case 6, so any mode above 6 or below 0 shows
			// PointDetailKt.TermsAndConditions.
			default:
				PointDetailKt.TermsAndConditions(title, message, (m1.q) arg1, m1.r.D(1));
				break;
		}
		return Unit.a;
	}
}
