package app.compose.lambdas;

/**
 * Both modes make the same FragmentPanel call with the same arguments, so mode does not change the
 * output.
 */
public final class ComposeSlotLambda implements pp.e_2 {
    public final int mode;
    public final b2.r modifier;
    public final FragmentCallback state;
    public final pp.a_2 onClick;
    public final pp.c_2 content;
    public final int flags;

    public ComposeSlotLambda(b2.r mod, FragmentCallback slot, pp.a_2 action, pp.c_2 c, int vm, int cost) {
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
                m1.q composer = (m1.q) composerObj;
                ((Integer) changedRaw).getClass();
                // Setting the low bit turns flags 4 into 5 before D. changedRaw is only checked to
                // be an Integer.
                int i = m1.r.D(flags | 1);
                CommonComponents.FragmentPanel(modifier, state, onClick, content, composer, i);
                break;
            default:
                composer = (m1.q) composerObj;
                ((Integer) changedRaw).getClass();
                int raw = m1.r.D(flags | 1);
                CommonComponents.FragmentPanel(modifier, state, onClick, content, composer, raw);
                break;
        }
        return ap.q.a;
    }
}
