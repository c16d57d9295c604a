/*
 * Re-invokes one of four screen-section composables with the captured modifier and view model.
 * Kind 0 draws the boost button, 1 the performance summary, 2 the speed-up center, and any other
 * kind the stats row. Each branch casts the first argument to Composer and null-checks the Integer
 * without reading it. It then passes updateChangedFlags of the captured bits with the low bit set.
 */
package app.netspeed;

import app.core.Unit;
import app.functions.Function2;
import app.runtime.changes.Composer;
import app.runtime.changes.ComposerKt;
import app.ui.dispatch.Modifier2;

import com.welnorix.tools.netspeed.NetSpeedViewModel;

public final class NetSpeedScreenComposable implements Function2 {
    public final int kind;
    public final int changedBits;
    public final Modifier2 scope;
    public final NetSpeedViewModel viewModel;

    /**
     * The parameter order differs from the field order: changedBits and kind come last.
     */
    public NetSpeedScreenComposable(Modifier2 modifier2, NetSpeedViewModel netSpeedViewModel, int changedBits, int kind) {
        this.kind = kind;
        this.scope = modifier2;
        this.viewModel = netSpeedViewModel;
        this.changedBits = changedBits;
    }

    @Override // app.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // With changedBits 6, for example, updateChangedFlags receives 7.
                NetSpeedComposables.drawBoostButton(this.scope, this.viewModel, composer, ComposerKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                NetSpeedComposables.drawPerformanceSummary(this.scope, this.viewModel, composer2, ComposerKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                NetSpeedComposables.drawSpeedUpCenter(this.scope, this.viewModel, composer3, ComposerKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                NetSpeedComposables.drawStatsRow(this.scope, this.viewModel, composer4, ComposerKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
        }
    }
}
