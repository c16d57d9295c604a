/*
 * Captures eighteen values for HomeScreenKt.drawHomeScreen and makes that call on each invoke,
 * appending the m1.q taken from the first argument. Constructor parameter names do not match the
 * fields they fill. The first eighteen parameters set the fields in order, and invoke passes those
 * fields in that same order. As a result, the order of the constructor arguments is the order the
 * callee receives. The final int parameter is not kept, so it cannot affect invoke.
 */
package app.home3;

import ap.Unit;
import app.home2.FreeDataViewModel;
import app.home.HomeViewModel;
import pp.Function0;
import pp.Function1;
import pp.Function2;

public final class DetailLambda implements Function2 {
	public DetailLambda(float horizontalItemPadding, f0.d2_2 startPagePadding, boolean gamesPaddingBottom, Function0<Unit> gamesEventTordContent, FreeDataViewModel gamesMarginTop, HomeViewModel gamesScrollPadding, Function0<Unit> gamesEventValue, Function1<Boolean, Unit> initialHorizontalPadding, Function0<Unit> onClip, Function0<Unit> onLoad, Function0<Unit> onFinish, Function1<String, Unit> drawScore, Function2 score, Function1<String, Unit> sectionScoreColor, Function0<Unit> winScoreColor, Function1<Boolean, Unit> winScoreTitleColor, boolean oldWinScoreColor, Function1<Boolean, Unit> tableWinScoreColor, int oldContentPadding) {
		this.width = horizontalItemPadding;
		this.typography = startPagePadding;
		this.visible = gamesPaddingBottom;
		this.onClick = gamesEventTordContent;
		this.state = gamesMarginTop;
		this.item = gamesScrollPadding;
		this.onLoad = gamesEventValue;
		this.onSelect = initialHorizontalPadding;
		this.onBack = onClip;
		this.onOpen = onLoad;
		this.onClose = onFinish;
		this.onChange = drawScore;
		this.content = score;
		this.onSubmit = sectionScoreColor;
		this.onHide = winScoreColor;
		this.onHideChange = winScoreTitleColor;
		this.enabled = oldWinScoreColor;
		this.onEnabledChange = tableWinScoreColor;
	}

	public final float width;
	public final f0.d2_2 typography;
	public final boolean visible;
	public final Function0 onClick;
	public final FreeDataViewModel state;
	public final HomeViewModel item;
	public final Function0 onLoad;
	public final Function1 onSelect;
	public final Function0 onBack;
	public final Function0 onOpen;
	public final Function0 onClose;
	public final Function1 onChange;
	public final Function2 content;
	public final Function1 onSubmit;
	public final Function0 onHide;
	public final Function1 onHideChange;
	public final boolean enabled;
	public final Function1 onEnabledChange;

	@Override
	public final Object invoke(Object arg1, Object arg2) {
		m1.q     $composer   = (m1.q) arg1;
		// The cast and unboxing still run, so a null or non-Integer second argument throws here.
		int      $changedArg = (Integer) arg2;
		// The bits come from the constant 1 rather than any stored flags. Every invoke therefore
		// passes m1.r.D(1), whatever arg2 holds.
		int      $changed    = m1.r.D(1);
		HomeScreenKt.drawHomeScreen(width, typography, visible, onClick, state, item, onLoad, onSelect, onBack, onOpen, onClose, onChange, content, onSubmit, onHide, onHideChange, enabled, onEnabledChange, $composer, $changed);
		return Unit.a;
	}

}
