/*
 * Holds the arguments of one HomeComponents.NewActivityCard call so it can be made again through
 * Function2.invoke, which adds the m1.q taken from the first argument and returns Unit.a.
 */
package app.home3;

import ap.Unit;
import com.welnorix.geniex.core.api.response.NewActivityResponse;
import pp.Function0;
import pp.Function1;
import pp.Function2;

public final class ActivityLambda implements Function2 {

	/**
	 * Parameters fill fields by position, not by name: start becomes activity, screenContent
	 * becomes onDismiss, consumeTraffic becomes flags and run becomes mode.
	 */
	public ActivityLambda(b2.r scope, float launched, NewActivityResponse start, Function1 event, Function0 screenContent, int consumeTraffic, int run) {
		this.mode = run;
		this.scope    = scope;
		this.weight = launched;
		this.activity  = start;
		this.onSelect   = event;
		this.onDismiss         = screenContent;
		this.flags     = consumeTraffic;
	}

	public final b2.r scope;
	public final float weight;
	public final NewActivityResponse activity;
	public final Function1 onSelect;
	public final Function0 onDismiss;
	public final int flags;
	public final int mode;

	@Override
	public final Object invoke(Object arg1, Object arg2) {
		// Every value of mode leads to the same call.
		switch (mode) {
			case 0:
				// flags | 1 sets the lowest bit before m1.r.D, so flags 4 becomes 5.
				HomeComponents.NewActivityCard(scope, weight, activity, onSelect, onDismiss, (m1.q) arg1, m1.r.D(flags | 1));
				break;
			default:
				HomeComponents.NewActivityCard(scope, weight, activity, onSelect, onDismiss, (m1.q) arg1, m1.r.D(flags | 1));
				break;
		}
		return Unit.a;
	}
}
