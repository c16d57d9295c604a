/*
 * Replays one ScreenComposablesKt.StatusItem call using the icon and label resources, state, text,
 * divider flag and defaults captured at construction. The stored changed flags are passed with bit
 * 0 set, so 0 becomes 1 and 24576 becomes 24577. The changed argument given to invoke is never
 * read, and the defaults value goes through unchanged.
 */
package app.diagnostic.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.runtime.changes.r;

public final class ToolItemComposable implements Function2 {
    public final int iconRes;
    public final int labelRes;
    public final ToolState state;
    public final String text;
    public final boolean showDivider;
    public final int changed;
    public final int defaults;

    public ToolItemComposable(int iconRes, int labelRes, ToolState state, String text, boolean showDivider, int changed, int defaults) {
        this.iconRes = iconRes;
        this.labelRes = labelRes;
        this.state = state;
        this.text = text;
        this.showDivider = showDivider;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        m1.q composer = (m1.q) composerArg;
        ScreenComposablesKt.StatusItem(this.iconRes, this.labelRes, this.state, this.text, this.showDivider, composer, r.D(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
