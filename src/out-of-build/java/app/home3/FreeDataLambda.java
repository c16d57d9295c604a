/*
 * Keeps the state, FreeDataConfig, advertise item and callbacks for one
 * FreeDataScreenKt.freeDataPanel call and makes it on invoke, adding the m1.q cast from arg1. The
 * constructor's parameter names do not match the fields: flags fills content, errorLabel fills
 * onDismiss, function0 fills onAction and eventBoxBackgroundColor fills flags.
 */
package app.home3;

import ap.Unit;
import com.welnorix.geniex.core.api.response.AdvertiseItem;
import com.welnorix.geniex.core.api.response.FreeDataConfigResponse;
import app.home2.FreeDataViewModel;
import pp.Function0;
import pp.Function1;
import pp.Function2;

public final class FreeDataLambda implements Function2 {

	public FreeDataLambda(FreeDataViewModel uiState, FreeDataConfigResponse.FreeDataConfig spotPosition, AdvertiseItem onReserveLinkClick, Function2 flags, Function1 onAction, Function0 errorLabel, Function1<String, Unit> function0, boolean queryData, int eventBoxBackgroundColor) {
		this.state = uiState;
		this.config = spotPosition;
		this.item  = onReserveLinkClick;
		this.content = flags;
		this.onSelect  = onAction;
		this.onDismiss         = errorLabel;
		this.onAction = function0;
		this.enabled       = queryData;
		this.flags     = eventBoxBackgroundColor;
	}

	public final FreeDataViewModel state;
	public final FreeDataConfigResponse.FreeDataConfig config;
	public final AdvertiseItem item;
	public final Function2 content;
	public final Function1 onSelect;
	public final Function0 onDismiss;
	public final Function1 onAction;
	public final boolean enabled;
	public final int flags;

	@Override
	public final Object invoke(Object arg1, Object arg2) {
		m1.q     $composer = (m1.q) arg1;
		// Unboxing arg2 throws on null or a non-Integer, even though its value is not passed on.
		int      $dirty    = (Integer) arg2;
		// The lowest bit is set before m1.r.D, so flags 2 becomes 3.
		int      $changed  = m1.r.D(this.flags | 1);
		FreeDataScreenKt.freeDataPanel(state, config, item, content, onSelect, onDismiss, onAction, enabled, $composer, $changed);
		return Unit.a;
	}

}
