/*
 * Redraws either the benefit header or the download starter content from one boolean and one int.
 * Kind 0, from the three-argument constructor, draws the header; kind 1, from the two-argument
 * one, draws the download content. In kind 0 the int is a plain argument to BenefitHeader, while
 * in kind 1 it is the change flags.
 */
package app.balance;

import app.runtime.changes.Composer;
import app.runtime.changes.ComposerKt;
import app.util3.BenefitScreenKt;
import app.util3.DownloadStarter;
import lang.Unit;
import functions.Function2;

public final class ResourceRenderLambda implements Function2 {
    public final int kind;
    public final boolean enabled;
    public final int value;

    /**
     * value takes the first int, and kind 0 passes fixed change flags of 1.
     */
    public ResourceRenderLambda(int i10, int i11, boolean z10) {
        this.kind = 0;
        this.enabled = z10;
        this.value = i10;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i10 = this.kind;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (i10) {
            case 0:
                num.getClass();
                int D = ComposerKt.updateChangedFlags(1);
                // The argument order differs from the other calls: value and the flags come before
                // the composer, with enabled last.
                BenefitScreenKt.BenefitHeader(this.value, D, composer, this.enabled);
                break;
            default:
                num.intValue();
                // In kind 1, value carries the caller's change flags with bit 0 set, so for
                // example 0 becomes 1.
                int D2 = ComposerKt.updateChangedFlags(this.value | 1);
                DownloadStarter.Content(this.enabled, composer, D2);
                break;
        }
        return Unit.INSTANCE;
    }

    public ResourceRenderLambda(int i10, boolean z10) {
        this.kind = 1;
        this.enabled = z10;
        this.value = i10;
    }
}
