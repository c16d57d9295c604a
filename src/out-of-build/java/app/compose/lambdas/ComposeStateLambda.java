/*
 * Wraps a stored item state and content callback as a two-argument composable that picks one of
 * three item layouts by mode and forwards both to it. invoke casts its first argument to Composer,
 * checks the second only as an Integer, and returns kotlin.Unit.INSTANCE.
 */
package app.compose.lambdas;

/**
 * Modes come in pairs: 0 and 1 draw ItemRow, 2 and 3 draw ItemCard, and 4 and above draw ItemTile.
 * vm is not used.
 */
public final class ComposeStateLambda implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final ItemState state;
    public final kotlin.jvm.functions.Function1 content;

    /**
     * mode comes from cost and stays fixed for the instance; state and content are stored as given
     * with no null check here.
     */
    public ComposeStateLambda(ItemState state, kotlin.jvm.functions.Function1 content, int vm, int cost) {
        mode = cost;
        this.state = state;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedRaw) {
        Object res;
        int mode = this.mode;

        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        ((Integer) changedRaw).getClass();
        switch (mode) {
            case 0:
                // Each branch passes updateChangedFlags(1) instead of the caller's changed value.
                int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                CommonComponents.ItemRow(state, content, composer, i);
                break;
            case 1:
                int i1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                CommonComponents.ItemRow(state, content, composer, i1);
                break;
            case 2:
                int i2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                CommonComponents.ItemCard(state, content, composer, i2);
                break;
            case 3:
                int i3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                CommonComponents.ItemCard(state, content, composer, i3);
                break;
            case 4:
                int i4 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                CommonComponents.ItemTile(state, content, composer, i4);
                break;
            // Negative modes also land here, so mode -1 draws ItemTile just like mode 5.
            default: int i5 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
            CommonComponents.ItemTile(state, content, composer, i5);
            break;

        }
        res = kotlin.Unit.INSTANCE;
        return res;
    }
}
