/*
 * Calls CommonComponents.ToggleIndicator again with the captured modifier, two booleans and a
 * size, passing flags through updateChangedFlags with its lowest bit set.
 */
package app.compose.lambdas;

public final class ComposeToggleLambda implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final boolean enabled;
    public final float size;
    public final boolean visible;
    public final int flags;

    /**
     * The parameter named enabled is stored in visible, and on is stored in enabled.
     */
    public ComposeToggleLambda(androidx.compose.ui.Modifier mod, boolean on, float alpha, boolean enabled, int vm) {
        this.modifier = mod;
        this.enabled = on;
        this.size = alpha;
        this.visible = enabled;
        this.flags = vm;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedRaw) {
        int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        CommonComponents.ToggleIndicator(modifier, enabled, size, visible, (androidx.compose.runtime.Composer) composerObj, i);
        return kotlin.Unit.INSTANCE;
    }
}
