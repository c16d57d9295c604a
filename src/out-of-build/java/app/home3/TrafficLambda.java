/*
 * Serves two draws from one class. The constructor taking a String and a Function0 sets mode 0 for
 * HomeComponents.DataPlanCard. The one taking a StageInfo and a Function1 sets mode 1 for
 * TrafficScreenKt.StageItem. payload and action are kept as Object and ap.c_2 and cast back in
 * invoke, so the mode a constructor sets is what keeps those casts valid.
 */
package app.home3;

import ap.Unit;
import com.welnorix.geniex.core.api.response.TrafficConsumeResponse;
import pp.Function0;
import pp.Function1;
import pp.Function2;
import app.progress.TrafficScreenKt;

public final class TrafficLambda implements Function2 {

	public TrafficLambda(b2.r $changed, long label, boolean $changed2, String labelColor, Function0 onClick, int initial) {
		this.mode = 0;
		this.scope         = $changed;
		this.bytes    = label;
		this.enabled = $changed2;
		this.payload          = labelColor;
		this.action          = onClick;
		this.flags            = initial;
	}

	public TrafficLambda(b2.r scope, boolean enabled, long bytes, TrafficConsumeResponse.Task.StageInfo stageInfo, Function1 function1, int changed) {
		this.mode = 1;
		this.scope     = scope;
		this.enabled   = enabled;
		this.bytes    = bytes;
		this.payload    = stageInfo;
		this.action   = function1;
		this.flags     = changed;
	}

	public final int mode;
	public final b2.r scope;
	public final long bytes;
	public final boolean enabled;
	/**
	 * Holds a String in mode 0 and a StageInfo in mode 1.
	 */
	public final Object payload;
	public final ap.c_2 action; // Function0|Function1
	public final int flags;

	@Override
	public final Object invoke(Object $composer, Object $changed) {
		switch (mode) {
			case 0:
				((Integer)$changed).intValue();
				// This sets bit 0 of the stored flags, so flags 4 becomes 5.
				int $changed2 = this.flags | 1;
				HomeComponents.DataPlanCard(scope, bytes, enabled, (String)payload, (Function0<Unit>)action, (m1.q)$composer, m1.r.D($changed2));
				break;
			// Only the second constructor sets a non-zero mode, namely 1, so this branch serves
			// StageInfo payloads.
			default:
				((Integer)$changed).intValue();
				int $changed3 = this.flags | 1;
				TrafficScreenKt.StageItem(scope, enabled, bytes, (TrafficConsumeResponse.Task.StageInfo)payload, (Function1<TrafficConsumeResponse.Task.StageInfo,Unit>)action, (m1.q)$composer, m1.r.D($changed3));
				break;
		}
		return Unit.a;
	}
}
