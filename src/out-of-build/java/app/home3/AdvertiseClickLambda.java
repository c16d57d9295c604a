/*
 * Replays onClick with the stored AdvertiseItem as a no-argument Function0, returning Unit.a.
 */
package app.home3;

import ap.Unit;
import com.welnorix.geniex.core.api.response.AdvertiseItem;
import pp.Function0;
import pp.Function1;

public final class AdvertiseClickLambda implements Function0 {

	public AdvertiseClickLambda(Function1 item, AdvertiseItem startPosition, int spotId) {
		this.mode = spotId;
		this.onClick = item;
		this.item  = startPosition;
	}

	public final Function1 onClick;
	public final AdvertiseItem item;
	public final int mode;

	@Override
	public final Object invoke() {
		// Both branches call onClick the same way, so mode has no effect.
		switch (mode) {
			case 0:
				onClick.invoke(item);
				return Unit.a;
			default:
				onClick.invoke(item);
				return Unit.a;
		}
	}

}
