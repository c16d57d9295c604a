/*
 * Captures the banner item, modifier, click callback and flags so HomeComponents.HomeNoticeBanner
 * can be called again through Function2.invoke.
 */
package app.home3;

import ap.Unit;
import com.welnorix.geniex.core.api.response.AdvertiseItem;
import pp.Function1;
import pp.Function2;

public final class AdvertiseItemLambda implements Function2 {
	public AdvertiseItemLambda(AdvertiseItem imageResId, b2.r modifier, Function1<AdvertiseItem, Unit> onClick, int initial, int default0) {
		this.mode = default0;
		this.item = imageResId;
		this.scope = modifier;
		this.onClick = onClick;
		this.flags = initial;
	}

	public final int mode;
	public final AdvertiseItem item;
	public final b2.r scope;
	public final Function1 onClick;
	public final int flags;

	@Override
	public final Object invoke(Object p1, Object p2) {
		// Both branches make the identical call, so mode changes nothing.
		switch (mode) {
			case 0:
				((Integer)p2).intValue();
				// The lowest bit is forced on, so flags 2 becomes 3.
				int changedUnmasked = m1.r.D(flags | 1);
				HomeComponents.HomeNoticeBanner(item, scope, onClick, (m1.q) p1, changedUnmasked);
				return Unit.a;
			default:
				((Integer)p2).intValue();
				int changedUnmasked2 = m1.r.D(flags | 1);
				HomeComponents.HomeNoticeBanner(item, scope, onClick, (m1.q) p1, changedUnmasked2);
				return Unit.a;
		}
	}
}
