/*
 * Wraps a single ScreenComposablesKt.MetricItem call as a two-argument Compose lambda. It captures
 * the modifier, value, unit text, icon and label resources, and state, so the item can be drawn
 * again later with the same inputs. Only the composer argument is read, and the changed argument
 * passed to invoke is ignored.
 */
package app.diagnostic.ui;

import app.ui.dispatch.r;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MetricItemComposable implements Function2 {
    public final r modifier;
    public final String value;
    public final String unit;
    public final int iconRes;
    public final int labelRes;
    public final ToolState state;
    public final int changed;

    public MetricItemComposable(r modifier, String value, String unit, int iconRes, int labelRes, ToolState state, int changed) {
        this.modifier = modifier;
        this.value = value;
        this.unit = unit;
        this.iconRes = iconRes;
        this.labelRes = labelRes;
        this.state = state;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        m1.q composer = (m1.q) composerArg;
        // The stored changed flags are sent with bit 0 set, so for example 384 becomes 385 and 0
        // becomes 1.
        ScreenComposablesKt.MetricItem(this.modifier, this.value, this.unit, this.iconRes, this.labelRes, this.state, composer, m1.r.D(this.changed | 1));
        return Unit.INSTANCE;
    }
}
