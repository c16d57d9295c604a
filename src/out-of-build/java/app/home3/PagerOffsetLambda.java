/*
 * Computes a float for one page index from the pager state. It returns a fixed negative value at
 * or before the index that g() reports, and the two stored offsets for the next two pages. Beyond
 * those it returns a fixed positive value.
 */
package app.home3;

import pp.Function0;

public final class PagerOffsetLambda implements Function0 {

	public PagerOffsetLambda(int page, n0.w_2 pagerState, m1.r2_2 previousPageOffset, m1.r2_2 currentPageOffset) {
		this.index = page;
		this.pagerState = pagerState;
		this.firstOffset = previousPageOffset;
		this.secondOffset = currentPageOffset;
	}

	public final int index;
	public final n0.w_2 pagerState;
	public final m1.r2_2 firstOffset;
	public final m1.r2_2 secondOffset;

	@Override
	public final Object invoke() {
		n0.s_2 layoutInfo;
		layoutInfo = pagerState.e;
		m1.d1_2 pagerLayout = layoutInfo.b;
		m1.d1_2 pagerLayout2  = layoutInfo.b;
		// If g() returns 3, index 3 gives -0.849, 4 gives firstOffset, 5 gives secondOffset and 6
		// gives 0.849, each boxed to Float.
		if (index <= pagerLayout.g()) {
			return -0.849F;
		} else if (index == pagerLayout2.g() + 1) {
			return ((Number) firstOffset.getValue()).floatValue();
		} else if (index == pagerLayout2.g() + 2) {
			return ((Number) secondOffset.getValue()).floatValue();
		} else {
			return 0.849F;
		}
	}
}
