/*
 * Re-issues SwitchScreenKt.SwitchDetails with the captured scope, state, expanded flag and two
 * callbacks each time it is invoked, taking the first argument as m1.q.
 */
package app.home3;

import ap.Unit;
import app.home2.FreeDataViewModel;
import pp.Function0;
import pp.Function1;
import pp.Function2;

public final class ContentLambda implements Function2 {
	public ContentLambda(b2.r scope, FreeDataViewModel uiState, boolean newActivity, Function1<String, Unit> onModeNoteSelected, Function0<Unit> onHistoryClick, int invalidationEpoch) {
		this.scope = scope;
		this.state = uiState;
		this.expanded = newActivity;
		this.onSelect = onModeNoteSelected;
		this.onDismiss = onHistoryClick;
		this.flags = invalidationEpoch;
	}

	public final b2.r scope;
	public final FreeDataViewModel state;
	public final boolean expanded;
	public final Function1 onSelect;
	public final Function0 onDismiss;
	public final int flags;

	@Override
	public final Object invoke(Object p1, Object p2) {
		m1.q composer = (m1.q) p1;
		((Integer) p2).intValue();
		// The lowest bit is forced on: flags 0 becomes 1 and flags 1 stays 1.
		int changedUnmasked = m1.r.D(flags  | 1);
		SwitchScreenKt.SwitchDetails(scope, state, expanded, onSelect, onDismiss, composer, changedUnmasked);
		return Unit.a;
	}
}
