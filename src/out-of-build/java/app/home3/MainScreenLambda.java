/*
 * Builds one layout when invoked. It wraps a HistoryContent and a HomeContent through u1.i_2.c,
 * then hands both to k1.k_2.b with the refreshing flag, the onClick callback, a padded modifier
 * and the k1.r state. colors and enabled go to both the indicator and k1.k_2.b, while the other
 * fields are passed straight into HomeContent. When $composer.O returns false, nothing is built
 * and $composer.R() is called instead.
 */
package app.home3;

import ap.Unit;
import com.welnorix.geniex.App;
import com.welnorix.geniex.core.api.response.AdvertiseItem;
import app.home2.FreeDataViewModel;
import app.velmevia.ui.HistoryContent;
import app.home.HomeViewModel;
import java.util.List;
import pp.Function0;
import pp.Function1;
import pp.Function2;

public final class MainScreenLambda implements Function2 {
	/**
	 * Parameters fill fields by position, not by name; for example eventTrackerImpression becomes
	 * onClick and scrollState becomes colors.
	 */
	public MainScreenLambda(boolean eventReferralClick, Function0<Unit> eventTrackerImpression, k1.r scrollState, float onAdvertiseClick, HomeViewModel onNotifyTapped, FreeDataViewModel onNotificationSettingsClick, f0.d2_2 onLoginClick, Function0<Unit> onReserveDialogActiveChange, Function1<List<String>, Unit> defaultRegisterClick, Function0<Unit> exitEventMonitor, Function0<Unit> startEventMonitor, Function0<Unit> onStartEventMonitor, boolean eventInfoClick, Function1<String, Unit> uiStateClass, Function2 uiState, Function1<String, Unit> registerClient, Function0<Unit> onAdvertiseLongPress, Function1<AdvertiseItem, Unit> function0, Function1<Boolean, Unit> function1) {
		this.enabled = eventReferralClick;
		this.onClick = eventTrackerImpression;
		this.colors = scrollState;
		this.elevation = onAdvertiseClick;
		this.item = onNotifyTapped;
		this.state = onNotificationSettingsClick;
		this.typography = onLoginClick;
		this.onRetry = onReserveDialogActiveChange;
		this.onItemClick = defaultRegisterClick;
		this.header = exitEventMonitor;
		this.footer = startEventMonitor;
		this.emptyContent = onStartEventMonitor;
		this.loading = eventInfoClick;
		this.onAction = uiStateClass;
		this.content = uiState;
		this.onPageChange = registerClient;
		this.onClose = onAdvertiseLongPress;
		this.onSubmit = function0;
		this.onCancel = function1;
	}

	public final boolean enabled;
	public final Function0 onClick;
	public final k1.r colors;
	public final float elevation;
	public final HomeViewModel item;
	public final FreeDataViewModel state;
	public final f0.d2_2 typography;
	public final Function0 onRetry;
	public final Function1 onItemClick;
	public final Function0 header;
	public final Function0 footer;
	public final Function0 emptyContent;
	public final boolean loading;
	public final Function1 onAction;
	public final Function2 content;
	public final Function1 onPageChange;
	public final Function0 onClose;
	public final Function1 onSubmit;
	public final Function1 onCancel;

	@Override
	public final Object invoke(Object p1, Object p2) {
		m1.q $composer = (m1.q)p1;
		int $dirty = (Integer)p2;
		// The second argument to O is false only when the low two bits of $dirty equal 2, so
		// $dirty 2 or 6 gives false and $dirty 3 gives true.
		if ($composer.O($dirty & 1, ($dirty & 3) != 2)) {
			b2.r modifier2;
			l0.g0_2 fillElement = l0.b2_2.c;
			int appValue = App.defaultValue;
			// The modifier is derived from l0.b2_2.c by passing it, hd.bb_2.b().h() and 0 to
			// l0.d_2.y.
			b2.r paddedModifier = l0.d_2.y(fillElement, hd.bb_2.b().h(), 0);
			k1.r refreshState = colors;
			boolean refreshing = enabled;

			// Both u1.i_2.c results must exist before k1.k_2.b runs, because that call takes them
			// as arguments.
			u1.d_2 indicator = u1.i_2.c(-388006544, new HistoryContent(refreshState, refreshing, 2), $composer);

			// HomeContent receives refreshState and refreshing from the same locals as the
			// indicator, so both see the same state object and flag.
			u1.d_2 body = u1.i_2.c(-156338033, new HomeContent(elevation, item, state, refreshState, refreshing, typography, onRetry, onItemClick, header, footer, emptyContent, loading, onAction, content, onPageChange, onClose, onSubmit, onCancel), $composer);

			modifier2 = paddedModifier;
			// refreshing and onClick lead the arguments, and the fifth slot is passed as null.
			k1.k_2.b(refreshing, onClick, modifier2, refreshState, null, indicator, body, $composer, 1769472);
		} else {
			$composer.R();
		}

		return Unit.a;
	}

}
