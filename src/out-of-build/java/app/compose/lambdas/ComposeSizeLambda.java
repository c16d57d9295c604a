/*
 * Calls one of two progress-drawing composables again with the captured size, modifier, enabled
 * flag and flag word. Mode 0 calls CommonComponents.ProgressIndicator, and mode 1 calls
 * NetSpeedComposables.drawProgressBar. Both always return Unit.
 */
package app.compose.lambdas;

import app.netspeed.NetSpeedComposables;

public final class ComposeSizeLambda implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean enabled;
    public final float size;
    public final int flags;

    /**
     * The two constructors differ only in parameter order, and that order sets the mode: modifier
     * first gives 0, boolean first gives 1.
     */
    public ComposeSizeLambda(androidx.compose.ui.Modifier mod, boolean on, float alpha, int vm) {
        this.mode = 0;
        this.modifier = mod;
        this.enabled = on;
        this.size = alpha;
        this.flags = vm;
    }

    public ComposeSizeLambda(boolean on, androidx.compose.ui.Modifier mod, float alpha, int vm) {
        this.mode = 1;
        this.enabled = on;
        this.modifier = mod;
        this.size = alpha;
        this.flags = vm;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedRaw) {
        int mode = this.mode;

        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        ((Integer) changedRaw).getClass();
        switch (mode) {
            case 0:
                // Both targets take size and the flag word before the modifier, composer and
                // enabled flag, so the call order differs from the field order. flags gets its
                // lowest bit set first.
                int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                CommonComponents.ProgressIndicator(size, i, modifier, composer, enabled);
                break;
            default:
                int i2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                NetSpeedComposables.drawProgressBar(size, i2, modifier, composer, enabled);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }

}
