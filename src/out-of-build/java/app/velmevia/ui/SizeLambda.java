/*
 * Captures a long and a float and replays PlanComposables.showSpacer with them when invoked with a
 * composer, passing m1.r.D(1) as the flags argument.
 */
package app.velmevia.ui;

public final class SizeLambda implements pp.Function2 {
    public final float $size;
    public final long $time;

    public SizeLambda(long time, float size, int i) {
        this.$time = time;
        this.$size = size;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m1.q composer = (m1.q) obj;
        ((Integer) obj2).intValue();
        PlanComposables.showSpacer(this.$time, this.$size, composer, m1.r.D(1));
        return ap.Unit.INSTANCE;
    }
}
