/*
 * Draws a list in one of two ways chosen by mode: SwitchScreenKt.NumberWheel for 0, or
 * TrafficScreenKt.TopRankingList for any other value. Each way uses the same scope, list and
 * boolean.
 */
package app.home3;

import ap.Unit;
import java.util.List;
import pp.Function2;
import app.progress.TrafficScreenKt;

public final class ModeSwitchLambda implements Function2 {

	/**
	 * The $changed argument is not kept; each branch instead uses its own fixed constant.
	 */
	public ModeSwitchLambda(b2.r modifier, List ranking, boolean context, int $changed, int $default) {
		this.scope    = modifier;
		this.items    = ranking;
		this.selected = context;
		this.mode     = $default;
	}

	public final b2.r scope;
	public final List items;
	public final boolean selected;
	public final int mode;

	@Override
	public final Object invoke(Object p1, Object p2) {
		m1.q     $composer    = (m1.q) p1;
		int      $changedArg  = (Integer) p2;

		switch (mode) {
			case 0: {
				// Mode 0 always passes 49 through m1.r.D, and the other branch always passes 7,
				// whatever $changedArg holds.
				int $changedNext = m1.r.D(49);
				SwitchScreenKt.NumberWheel(scope, items, selected, $composer, $changedNext);
				break;
			}
			default: {
				int $changedNext = m1.r.D(7);
				TrafficScreenKt.TopRankingList(scope, items, selected, $composer, $changedNext);
				break;
			}
		}
		return Unit.a;
	}

}
