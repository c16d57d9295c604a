/*
 * Wraps a call to ActivityScreensKt.CountdownRow as a Kotlin Function2 that takes a composer,
 * holding the modifier, view model and changed value the call needs.
 */
package app.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierLambda implements Function2 {
    public final int variant;
    public final b2.r modifier;
    public final ActivityDetailViewModel viewModel;
    public final int changed;

    /**
     * The last int becomes variant and the third becomes changed, so callers must pass them in
     * that order.
     */
    public ModifierLambda(b2.r modifier, ActivityDetailViewModel activityDetailViewModel, int i, int i2) {
        this.variant = i2;
        this.modifier = modifier;
        this.viewModel = activityDetailViewModel;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The switch has no cases, so every variant reaches the same CountdownRow call.
        switch (this.variant) {
        }
        m1.q composer = (m1.q) obj;
        ((Number) obj2).intValue();
        // changed is ORed with 1 before m1.r.D, so 4 becomes 5.
        ActivityScreensKt.CountdownRow(this.modifier, this.viewModel, composer, m1.r.D(this.changed | 1));
        return Unit.INSTANCE;
    }
}
