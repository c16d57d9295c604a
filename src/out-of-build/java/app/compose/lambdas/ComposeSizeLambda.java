package app.compose.lambdas;

import app.netspeed.NetSpeedComposables;

/**
 * The order of the arguments picks the mode. With modifier first the mode is 0 and draws
 * ProgressIndicator. With the boolean first the mode is 1 and draws drawProgressBar.
 */
public final class ComposeSizeLambda implements pp.e_2 {
    public final int mode;
    public final b2.r modifier;
    public final boolean enabled;
    public final float size;
    public final int flags;

    public ComposeSizeLambda(b2.r mod, boolean on, float alpha, int vm) {
        this.mode = 0;
        this.modifier = mod;
        this.enabled = on;
        this.size = alpha;
        this.flags = vm;
    }

    public ComposeSizeLambda(boolean on, b2.r mod, float alpha, int vm) {
        this.mode = 1;
        this.enabled = on;
        this.modifier = mod;
        this.size = alpha;
        this.flags = vm;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedRaw) {
        int mode = this.mode;

        m1.q composer = (m1.q) composerObj;
        ((Integer) changedRaw).getClass();
        switch (mode) {
            case 0:
                int i = m1.r.D(flags | 1);
                // Both targets take the arguments in the order size, D(flags | 1), modifier,
                // composer, enabled, which differs from the constructor order.
                CommonComponents.ProgressIndicator(size, i, modifier, composer, enabled);
                break;
            default:
                int i2 = m1.r.D(flags | 1);
                NetSpeedComposables.drawProgressBar(size, i2, modifier, composer, enabled);
                break;
        }
        return ap.q.a;
    }

}
