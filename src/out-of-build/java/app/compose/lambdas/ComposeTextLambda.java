/*
 * Calls one of two button composables again with a captured modifier, label, click action and
 * enabled flag. Mode 0 calls CommonComponents.PrimaryButton, and any other mode calls
 * SecondaryButton.
 */
package app.compose.lambdas;

public final class ComposeTextLambda implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final androidx.compose.ui.Modifier modifier;
    public final String text;
    public final kotlin.jvm.functions.Function0 onClick;
    public final boolean enabled;
    public final int flags;

    /**
     * cost becomes the mode, so only a cost of 0 gives the primary button. vm is stored as the
     * flag word.
     */
    public ComposeTextLambda(androidx.compose.ui.Modifier mod, String title, kotlin.jvm.functions.Function0 action, boolean on, int vm, int cost) {
        this.mode = cost;
        this.modifier = mod;
        this.text = title;
        this.onClick = action;
        this.enabled = on;
        this.flags = vm;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedRaw) {
        switch (this.mode) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                ((Integer) changedRaw).getClass();
                // Both branches set the lowest bit of flags before updateChangedFlags. Both throw
                // NullPointerException through getClass() if changed is null.
                int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                CommonComponents.PrimaryButton(modifier, text, onClick, enabled, composer, i);
                break;
            default:
                composer = (androidx.compose.runtime.Composer) composerObj;
                ((Integer) changedRaw).getClass();
                int raw = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                CommonComponents.SecondaryButton(modifier, text, onClick, enabled, composer, raw);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
