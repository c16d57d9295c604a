/*
 * Shows the stored Long through one of two functions chosen by mode: HomeComponents.LongValueText
 * for 0, 1 and 2, and PointDetailKt.LongValueLabel for 3 and any other value.
 */
package app.home3;

import ap.Unit;
import app.freedata.ui.PointDetailKt;
import pp.Function2;

public final class IdLambda implements Function2 {

	/**
	 * $changed is not stored; every branch passes m1.r.D(1) instead.
	 */
	public IdLambda(Long message, int $changed, int selectCount) {
		this.mode = selectCount;
		this.id = message;
	}

	public final int mode;
	public final Long id;

	@Override
	public final Object invoke(Object p1, Object p2) {
		switch (mode) {
			case 0:
				HomeComponents.LongValueText(id, (m1.q) p1, m1.r.D(1));
				return Unit.a;
			case 1:
				HomeComponents.LongValueText(id, (m1.q) p1, m1.r.D(1));
				return Unit.a;
			case 2:
				HomeComponents.LongValueText(id, (m1.q) p1, m1.r.D(1));
				return Unit.a;
			case 3:
				PointDetailKt.LongValueLabel(id, (m1.q) p1, m1.r.D(1));
				return Unit.a;
			default:
				PointDetailKt.LongValueLabel(id, (m1.q) p1, m1.r.D(1));
				return Unit.a;
		}
	}
}
