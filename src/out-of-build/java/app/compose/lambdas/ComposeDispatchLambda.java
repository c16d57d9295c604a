/*
 * Function holding a long key and an untyped content object whose expected type depends on mode.
 * Mode 0 treats content as a Function1 for CommonComponents.ColorOption. Mode 1 treats it as an
 * i1.t_2 for k1.k_2.a. Any other mode treats it as a Function0 for b9.g_2.j. Each call also gets
 * the composer and updateChangedFlags(1).
 */
package app.compose.lambdas;

public final class ComposeDispatchLambda implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final long key;
    public final Object content;

    /**
     * invoke casts content according to mode, so if content does not have the type that branch
     * expects, invoke throws ClassCastException.
     */
    public ComposeDispatchLambda(long root, ap.c_2 value, int vm, int cost) {
        this.mode = cost;
        this.key = root;
        this.content = value;
    }

    @Override
    public final Object invoke(Object state, Object changedRaw) {
        switch (this.mode) {
            case 0:
                kotlin.jvm.functions.Function1 runnable = (kotlin.jvm.functions.Function1) this.content;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) state;
                ((Integer) changedRaw).getClass();
                // changed is cast and null-checked, but the flag passed on comes from the constant
                // 1.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                CommonComponents.ColorOption(this.key, runnable, composer, changed);
                break;
            case 1:
                i1.t_2 runnable2 = (i1.t_2) this.content;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) state;
                ((Integer) changedRaw).getClass();
                int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                k1.k_2.a(runnable2, this.key, composer2, i);
                break;
            default:
                kotlin.jvm.functions.Function0 runnable3 = (kotlin.jvm.functions.Function0) this.content;
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) state;
                ((Integer) changedRaw).getClass();
                int j = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                b9.g_2.j(this.key, runnable3, composer3, j);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * This overload always selects mode 1, which is the branch that casts content to i1.t_2.
     */
    public ComposeDispatchLambda(i1.t_2 value, long root, int vm) {
        this.mode = 1;
        this.content = value;
        this.key = root;
    }
}
