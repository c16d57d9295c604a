/*
 * Re-runs FreeDataScreenKt.gameItem for one Game, with its weight, index and onPlay callback,
 * whenever it is invoked.
 */
package app.home3;

import ap.Unit;
import com.welnorix.geniex.core.api.response.FreeDataConfigResponse;
import pp.Function1;
import pp.Function2;

public final class GameLambda implements Function2 {

	public GameLambda(float horizontalPadding, int paddingBottom, FreeDataConfigResponse.FreeDataConfig.Game context, Function1<FreeDataConfigResponse.FreeDataConfig.Game, Unit> navStart, int eventContentPadding) {
		this.weight = horizontalPadding;
		this.index       = paddingBottom;
		this.game    = context;
		this.onPlay = navStart;
		this.flags = eventContentPadding;
	}

	public final float weight;
	public final int index;
	public final FreeDataConfigResponse.FreeDataConfig.Game game;
	public final Function1 onPlay;
	public final int flags;

	@Override
	public final Object invoke(Object p1, Object p2) {
		((Integer) p2).intValue();
		// This sets bit 0 before m1.r.D, so flags 8 becomes 9 and flags 9 stays 9.
		int $changed = flags | 1;
		FreeDataScreenKt.gameItem(weight, index, game, onPlay, (m1.q) p1, m1.r.D($changed));
		return Unit.a;
	}

}
