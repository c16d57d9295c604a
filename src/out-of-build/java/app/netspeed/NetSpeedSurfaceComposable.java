/*
 * Redraws the progress mask from the captured flag, modifier and anchor value. The Integer
 * argument is only null-checked, and the captured changed bits, with the low bit set, pass through
 * updateChangedFlags.
 */
package app.netspeed;

import app.core.Unit;
import app.functions.Function2;
import app.runtime.changes.Composer;
import app.runtime.changes.ComposerKt;
import app.ui.dispatch.Modifier2;

public final class NetSpeedSurfaceComposable implements Function2 {
    public final int anchor;
    public final boolean flag;
    public final int changedBits;
    public final Modifier2 scope;

    /**
     * Argument order differs from drawProgressMask: anchor and changedBits come first, flag comes
     * last.
     */
    public NetSpeedSurfaceComposable(int anchor, int changedBits, Modifier2 modifier2, boolean flag) {
        this.flag = flag;
        this.scope = modifier2;
        this.anchor = anchor;
        this.changedBits = changedBits;
    }

    @Override // app.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The incoming Integer is not read, so a changedBits of 0 still reaches updateChangedFlags
        // as 1.
        NetSpeedComposables.drawProgressMask(this.flag, this.scope, this.anchor, composer, ComposerKt.updateChangedFlags(this.changedBits | 1));
        return Unit.INSTANCE;
    }
}
