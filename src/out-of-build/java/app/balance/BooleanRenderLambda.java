/*
 * Redraws one of two sections of the benefit screen from two booleans and a modifier. Kind 0 draws
 * the how-to-use section, and any other kind draws the benefit list. Each branch passes the value
 * 1 through updateChangedFlags as the change flags.
 */
package app.balance;

import app.runtime.changes.Composer;
import app.runtime.changes.ComposerKt;
import app.ui.dispatch.Modifier2;
import app.util3.BenefitScreenKt;
import lang.Unit;
import functions.Function2;

public final class BooleanRenderLambda implements Function2 {
    public final int kind;
    public final boolean first;
    public final boolean second;
    public final Modifier2 modifier;

    public BooleanRenderLambda(boolean z10, boolean z11, Modifier2 modifier2, int i10, int i11) {
        this.kind = i11;
        this.first = z10;
        this.second = z11;
        this.modifier = modifier2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                ((Integer) obj2).getClass();
                int D = ComposerKt.updateChangedFlags(1);
                BenefitScreenKt.HowToUseSection(this.first, this.second, this.modifier, (Composer) obj, D);
                break;
            default:
                ((Integer) obj2).getClass();
                int D2 = ComposerKt.updateChangedFlags(1);
                BenefitScreenKt.BenefitList(this.first, this.second, this.modifier, (Composer) obj, D2);
                break;
        }
        return unit;
    }
}
