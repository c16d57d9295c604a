package app.compose.lambdas;

/**
 * The mode picks which composable gets key and content. content is stored as ap.c_2 but is cast to
 * the type that mode needs, so a mismatch throws ClassCastException.
 */
public final class ComposeDispatchLambda implements pp.e_2 {
    public final int mode;
    public final long key;
    public final Object content;

    /**
     * vm is not used. The mode comes from cost.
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
                pp.c_2 runnable = (pp.c_2) this.content;
                m1.q composer = (m1.q) state;
                ((Integer) changedRaw).getClass();
                int changed = m1.r.D(1);
                CommonComponents.ColorOption(this.key, runnable, composer, changed);
                break;
            case 1:
                i1.t_2 runnable2 = (i1.t_2) this.content;
                m1.q composer2 = (m1.q) state;
                ((Integer) changedRaw).getClass();
                int i = m1.r.D(1);
                k1.k_2.a(runnable2, this.key, composer2, i);
                break;
            default:
                pp.a_2 runnable3 = (pp.a_2) this.content;
                m1.q composer3 = (m1.q) state;
                ((Integer) changedRaw).getClass();
                int j = m1.r.D(1);
                b9.g_2.j(this.key, runnable3, composer3, j);
                break;
        }
        return ap.q.a;
    }

    /**
     * This overload always selects mode 1, so content must be an i1.t_2.
     */
    public ComposeDispatchLambda(i1.t_2 value, long root, int vm) {
        this.mode = 1;
        this.content = value;
        this.key = root;
    }
}
