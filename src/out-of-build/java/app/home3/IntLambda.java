/*
 * Replays HomeComponents.SectionTitle with the stored int value.
 */
package app.home3;

import ap.Unit;
import pp.Function2;

public final class IntLambda implements Function2 {

	public IntLambda(int names, int $changed) {
		this.value = names;
		this.flags = $changed;
	}

	public final int value;
	public final int flags;

	@Override
	public final Object invoke(Object arg1, Object arg2) {
		int $changed2 = flags | 1;
		// SectionTitle takes the m1.r.D result before the m1.q, the reverse of the other calls in
		// these files.
		HomeComponents.SectionTitle(value, m1.r.D($changed2), (m1.q) arg1);
		return Unit.a;
	}
}
