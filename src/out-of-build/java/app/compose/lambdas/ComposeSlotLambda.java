/*
 * Calls CommonComponents.FragmentPanel again with a captured modifier, FragmentCallback, click
 * action and content function. Both branches make the same call, with flags given its lowest bit,
 * so the mode taken from the last constructor argument does not change the outcome.
 */
package app.compose.lambdas;

public final class ComposeSlotLambda implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final androidx.compose.ui.Modifier modifier;
    public final FragmentCallback state;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function1 content;
    public final int flags;

    /**
     * Arguments are stored as follows: slot into state, action into onClick, c into content, vm
     * into flags and cost into mode.
     */
    public ComposeSlotLambda(androidx.compose.ui.Modifier mod, FragmentCallback slot, kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function1 c, int vm, int cost) {
        this.mode = cost;
        this.modifier = mod;
        this.state = slot;
        this.onClick = action;
        this.content = c;
        this.flags = vm;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedRaw) {
        switch (this.mode) {
            case 0:
                // The composer cast comes before the null check on changed, so a wrong first
                // argument fails with ClassCastException before a null second argument is
                // detected.
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                ((Integer) changedRaw).getClass();
                int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                CommonComponents.FragmentPanel(modifier, state, onClick, content, composer, i);
                break;
            default:
                composer = (androidx.compose.runtime.Composer) composerObj;
                ((Integer) changedRaw).getClass();
                int raw = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                CommonComponents.FragmentPanel(modifier, state, onClick, content, composer, raw);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
