/*
 * Stores thirteen values for HomeScreenKt.drawHomeContent and makes that call whenever it is
 * invoked as a Function2, adding the m1.q from the first argument. Parameters map to fields by
 * position, not by name, so onAdvertiseHistoryClick fills item, $changed fills onDismiss and flags
 * fills onAction.
 */
package app.home3;

import ap.Unit;
import com.welnorix.geniex.core.api.response.AdvertiseItem;
import app.traffic.ConfigEntry;
import app.home2.FreeDataViewModel;
import pp.Function0;
import pp.Function1;
import pp.Function2;

public final class AdvertiseLambda implements Function2 {

	public AdvertiseLambda(b2.r modifier, FreeDataViewModel uiState, AdvertiseItem onAdvertiseHistoryClick, Function1 configChange, AdvertiseItem onActivityCardTopClick, Function2 onActivityCardBottomClick, Function1 $changed, Function0 eventTracker, Function1 flags, ConfigEntry defaultLocale, Function1 onReconnect, boolean datePlanClick, int eventActionModel) {
		this.scope   = modifier;
		this.state   = uiState;
		this.item   = onAdvertiseHistoryClick;
		this.onClick  = configChange;
		this.secondItem  = onActivityCardTopClick;
		this.content   = onActivityCardBottomClick;
		this.onDismiss  = $changed;
		this.onRetry  = eventTracker;
		this.onAction   = flags;
		this.config = defaultLocale;
		this.onSelect  = onReconnect;
		this.visible = datePlanClick;
		// The index field holds the last constructor argument, and invoke reads it only as the
		// bits it ORs with 1.
		this.index   = eventActionModel;
	}

	public final b2.r scope;
	public final FreeDataViewModel state;
	public final AdvertiseItem item;
	public final Function1 onClick;
	public final AdvertiseItem secondItem;
	public final Function2 content;
	public final Function1 onDismiss;
	public final Function0 onRetry;
	public final Function1 onAction;
	public final ConfigEntry config;
	public final Function1 onSelect;
	public final boolean visible;
	public final int index;

	@Override
	public final Object invoke(Object arg1, Object arg2) {
		m1.q     $composer = (m1.q) arg1;
		// Unboxing arg2 runs before the drawing call, so a null or non-Integer second argument
		// throws at this line.
		int      $dirty    = (Integer) arg2;
		// For example, index 6 gives 6 | 1 = 7, which then goes through m1.r.D.
		int      $changed  = m1.r.D(index | 1);
		HomeScreenKt.drawHomeContent(scope, state, item, onClick, secondItem, content, onDismiss, onRetry, onAction, config, onSelect, visible, $composer, $changed);
		return Unit.a;
	}

}
