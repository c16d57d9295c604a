/*
 * Re-invokes an arrow-drawing composable with the captured flag, modifier, width and height. Kind
 * 0 draws the left arrow and any other kind the right one. The Integer argument is only
 * null-checked.
 */
package app.netspeed;

import app.core.Unit;
import app.functions.Function2;
import app.runtime.changes.Composer;
import app.runtime.changes.ComposerKt;
import app.ui.dispatch.Modifier2;

public final class NetSpeedBoxComposable implements Function2 {
    public final int kind;
    public final int changedBits;
    public final boolean flag;
    public final float height;
    public final Modifier2 scope;
    public final float width;

    public NetSpeedBoxComposable(boolean flag, Modifier2 modifier2, float width, float height, int changedBits, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.scope = modifier2;
        this.width = width;
        this.height = height;
        this.changedBits = changedBits;
    }

    @Override // app.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // changedBits | 1 sets the low bit before updateChangedFlags, so the captured bits
                // rather than the caller's Integer drive the call; 4, for example, becomes 5.
                NetSpeedComposables.drawLeftArrow(this.flag, this.scope, this.width, this.height, composer, ComposerKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                NetSpeedComposables.drawRightArrow(this.flag, this.scope, this.width, this.height, composer2, ComposerKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
        }
    }
}
