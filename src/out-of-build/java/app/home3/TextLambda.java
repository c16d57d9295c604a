/*
 * Stores the arguments for HomeComponents.ActionCard and repeats that call each time it is
 * invoked.
 */
package app.home3;

import ap.Unit;
import pp.Function0;
import pp.Function2;

public final class TextLambda implements Function2 {
	public TextLambda(b2.r modifier, String note, Function0<Unit> onClick, String displayDate, int checkedInfo, Function0<Unit> error, u1.d_2 trackOrder, int $changed) {
		this.scope = modifier;
		this.label = note;
		this.onClick = onClick;
		this.subtitle = displayDate;
		// checkedInfo reaches ActionCard as an ordinary argument, while the last parameter,
		// $changed, becomes flags2 and supplies the bits.
		this.flags = checkedInfo;
		this.trailing = error;
		this.leading = trackOrder;
		this.flags2 = $changed;
	}

	public final b2.r scope;
	public final String label;
	public final Function0 onClick;
	public final String subtitle;
	public final int flags;
	public final Function0 trailing;
	public final u1.d_2 leading;
	public final int flags2;

	@Override
	public final Object invoke(Object p1, Object p2) {
		m1.q composer = (m1.q) p1;
		((Integer)p2).intValue();
		// Only flags2 is ORed with 1, so flags2 10 becomes 11; the stored flags field is passed
		// unchanged.
		int $changed2 = this.flags2 | 1;
		HomeComponents.ActionCard(scope, label, onClick, subtitle, flags, trailing, leading, composer, m1.r.D($changed2));
		return Unit.a;
	}
}
