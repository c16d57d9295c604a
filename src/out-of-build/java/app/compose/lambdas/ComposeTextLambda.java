package app.compose.lambdas;

/**
 * Mode 0 draws PrimaryButton and any other mode draws SecondaryButton. Both receive the same
 * modifier, text, onClick and enabled.
 */
public final class ComposeTextLambda implements pp.e_2 {
    public final int mode;
    public final b2.r modifier;
    public final String text;
    public final pp.a_2 onClick;
    public final boolean enabled;
    public final int flags;

    public ComposeTextLambda(b2.r mod, String title, pp.a_2 action, boolean on, int vm, int cost) {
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
                m1.q composer = (m1.q) composerObj;
                ((Integer) changedRaw).getClass();
                // The low bit of flags is always set before D. For example, flags 6 becomes 7, and
                // 7 stays 7. changedRaw is only null-checked.
                int i = m1.r.D(flags | 1);
                CommonComponents.PrimaryButton(modifier, text, onClick, enabled, composer, i);
                break;
            default:
                composer = (m1.q) composerObj;
                ((Integer) changedRaw).getClass();
                int raw = m1.r.D(flags | 1);
                CommonComponents.SecondaryButton(modifier, text, onClick, enabled, composer, raw);
                break;
        }
        return ap.q.a;
    }
}
