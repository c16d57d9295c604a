/*
 * Replays HomeComponents.SignUpRewardCard with the stored scope, boolean and text.
 */
package app.home3;

import ap.Unit;
import pp.Function2;

public final class ToggleLambda implements Function2 {

	/**
	 * $changed is not stored; data becomes flags and default0 becomes mode.
	 */
	public ToggleLambda(b2.r modifier, boolean onActivityHistoryClick, String showRewards, int $changed, int data, int default0) {
		this.mode = default0;
		this.scope         = modifier;
		this.enabled   = onActivityHistoryClick;
		this.text           = showRewards;
		this.flags         = data;
	}

	public final int mode;
	public final b2.r scope;
	public final boolean enabled;
	public final String text;
	public final int flags;

	@Override
	public final Object invoke(Object p1, Object p2) {
		switch (mode) {
			case 0:
				// The constant 385 goes through m1.r.D while flags is passed raw as the last
				// argument, and both branches do the same.
				HomeComponents.SignUpRewardCard(scope, enabled, text, (m1.q) p1, m1.r.D(385), flags);
				break;
			default:
				HomeComponents.SignUpRewardCard(scope, enabled, text, (m1.q) p1, m1.r.D(385), flags);
				break;
		}
		return Unit.a;
	}

}
