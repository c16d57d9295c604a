/*
 * Wraps a ComposableLambda and runs it in one of three ways, chosen by mode. Mode 0 invokes it
 * with the composer and 0. Mode 1 invokes it with r0_2.a, the composer and 6. Both of these run
 * only when the composer allows execution. Any other mode passes it to p0.k_2.c with a flag from
 * updateChangedFlags(7).
 */
package app.compose.lambdas;

import l0.r0_2;

public final class ComposeContentLambdaUnreached implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final androidx.compose.runtime.internal.ComposableLambda content;

    /**
     * This constructor fixes the mode at 2, which falls to the default p0.k_2.c path.
     */
    public ComposeContentLambdaUnreached(androidx.compose.runtime.internal.ComposableLambda c, int changedFlags) {
        mode = 2;
        content = c;
    }

    /**
     * Here the int argument selects the mode, so 0 or 1 gives one of the guarded paths.
     */
    public ComposeContentLambdaUnreached(androidx.compose.runtime.internal.ComposableLambda c, int mode, byte marker) {
        this.mode = mode;
        content = c;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Object result;
        int mode = this.mode;

        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        Integer changed = (Integer) changedObj;
        switch (mode) {
            case 0:
                int i = changed;
                // With changed 2 or 6, (i & 3) is 2, so the group is skipped. With 0, 1 or 3, the
                // content runs.
                if (composer.shouldExecute((i & 3) != 2, i & 1)) {
                    Integer zero = 0;
                    this.content.invoke(composer, zero);
                } else {
                    composer.skipToGroupEnd();
                }
                result = kotlin.Unit.INSTANCE;
                break;
            case 1:
                int i2 = changed;
                if (composer.shouldExecute((i2 & 3) != 2, i2 & 1)) {
                    Integer six = 6;
                    this.content.invoke(r0_2.a, composer, six);
                } else {
                    composer.skipToGroupEnd();
                }
                result = kotlin.Unit.INSTANCE;
                break;
            default:
                // Unlike the guarded modes, this path only null-checks changed and never reads its
                // value.
                changed.getClass();
                int i4 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                p0.k_2.c(this.content, composer, i4);
                result = kotlin.Unit.INSTANCE;
                break;
        }
        return result;
    }

}
