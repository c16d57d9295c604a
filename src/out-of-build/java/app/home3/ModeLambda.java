/*
 * Calls HomeComponents.indexOf with the stored scope, k1.r value and boolean on each invoke.
 */
package app.home3;

import ap.Unit;
import pp.Function2;

public final class ModeLambda implements Function2 {

	/**
	 * $changed is a boolean stored as enabled, $default becomes mode, and unread is not kept.
	 */
	public ModeLambda(b2.r scope, k1.r summarySection, boolean $changed, int unread, int $default) {
		this.scope         = scope;
		this.colors         = summarySection;
		this.enabled        = $changed;
		this.mode = $default;
	}

	public final int mode;
	public final b2.r scope;
	public final k1.r colors;
	public final boolean enabled;

	@Override
	public final Object invoke(Object p1, Object p2) {
		m1.q     $composer    = (m1.q) p1;
		int      $changedArg  = (Integer) p2;
		// Both branches are identical and always pass m1.r.D(1), never the caller's bits in
		// $changedArg.
		switch (mode) {
			case 0: {
				int $changedNext = m1.r.D(1);
				HomeComponents.indexOf(scope, colors, enabled, $composer, $changedNext);
				break;
			}
			default: {
				int $changedNext = m1.r.D(1);
				HomeComponents.indexOf(scope, colors, enabled, $composer, $changedNext);
				break;
			}
		}
		return Unit.a;
	}

}
