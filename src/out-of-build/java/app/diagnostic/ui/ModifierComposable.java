/*
 * Draws a banner as a Compose content lambda from a stored modifier and enabled flag. Index 0
 * renders ScreenComposablesKt.TopBanner and any other index renders TrafficScreenKt.TrafficBanner.
 * The changed argument given to invoke is ignored and 1 is passed instead.
 */
package app.diagnostic.ui;

import app.ui.dispatch.r;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.progress.TrafficScreenKt;

public final class ModifierComposable implements Function2 {
    public final r modifier;
    // Selects which composable content this lambda renders.
    public final int index;
    public final boolean enabled;

    /**
     * The first int is not stored; only index, modifier and enabled are kept.
     */
    public ModifierComposable(int ignored, int index, r modifier, boolean enabled) {
        this.index = index;
        this.modifier = modifier;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        m1.q composer = (m1.q) composerArg;
        switch (this.index) {
            case 0:
                ScreenComposablesKt.TopBanner(this.modifier, this.enabled, composer, m1.r.D(1));
                break;
            default:
                TrafficScreenKt.TrafficBanner(this.modifier, this.enabled, composer, m1.r.D(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
