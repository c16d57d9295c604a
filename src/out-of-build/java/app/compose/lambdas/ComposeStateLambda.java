package app.compose.lambdas;

/**
 * Modes come in pairs: 0 and 1 draw ItemRow, 2 and 3 draw ItemCard, and 4 and above draw ItemTile.
 * vm is not used.
 */
public final class ComposeStateLambda implements pp.e_2 {
    public final int mode;
    public final ItemState state;
    public final pp.c_2 content;

    public ComposeStateLambda(ItemState state, pp.c_2 content, int vm, int cost) {
        mode = cost;
        this.state = state;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedRaw) {
        Object res;
        int mode = this.mode;

        m1.q composer = (m1.q) composerObj;
        ((Integer) changedRaw).getClass();
        switch (mode) {
            case 0:
                int i = m1.r.D(1);
                CommonComponents.ItemRow(state, content, composer, i);
                break;
            case 1:
                int i1 = m1.r.D(1);
                CommonComponents.ItemRow(state, content, composer, i1);
                break;
            case 2:
                int i2 = m1.r.D(1);
                CommonComponents.ItemCard(state, content, composer, i2);
                break;
            case 3:
                int i3 = m1.r.D(1);
                CommonComponents.ItemCard(state, content, composer, i3);
                break;
            case 4:
                int i4 = m1.r.D(1);
                CommonComponents.ItemTile(state, content, composer, i4);
                break;
            default: int i5 = m1.r.D(1);
            CommonComponents.ItemTile(state, content, composer, i5);
            break;

        }
        res = ap.q.a;
        return res;
    }
}
