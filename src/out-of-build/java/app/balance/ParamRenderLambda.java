/*
 * Replays a call to the benefit item composable with the values captured at construction: the
 * enabled flag, two ints, a weight, an Integer, the child content and the change flags.
 */
package app.balance;

import app.runtime.changes.Composer;
import app.runtime.changes.ComposerKt;
import app.util3.BenefitScreenKt;
import composable.ComposableLambda;
import lang.Unit;
import functions.Function2;

public final class ParamRenderLambda implements Function2 {
    public final boolean enabled;
    public final int first;
    public final int second;
    public final float weight;
    public final Integer extra;
    public final ComposableLambda content;
    public final int flags;

    public ParamRenderLambda(boolean z10, int i10, int i11, float f10, Integer num, ComposableLambda composableLambda, int i12) {
        this.enabled = z10;
        this.first = i10;
        this.second = i11;
        this.weight = f10;
        this.extra = num;
        this.content = composableLambda;
        this.flags = i12;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        ((Integer) obj2).getClass();
        // Bit 0 is set on the captured flags before updateChangedFlags, so for example 2 becomes
        // 3. The incoming int is only type-checked.
        int D = ComposerKt.updateChangedFlags(this.flags | 1);
        BenefitScreenKt.BenefitItem(this.enabled, this.first, this.second, this.weight, this.extra, this.content, (Composer) obj, D);
        return unit;
    }
}
