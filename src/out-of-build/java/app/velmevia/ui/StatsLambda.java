/*
 * Captures a modifier, a title and two longs and replays PlanComposables.showTagLabel with them
 * when invoked with a composer. The second invoke argument must be an Integer, since it is cast
 * and unboxed before the call.
 */
package app.velmevia.ui;

public final class StatsLambda implements pp.Function2 {
    public final b2.r $modifier;
    public final String $title;
    public final long $time;
    public final long $tn;

    public StatsLambda(b2.r modifier, String title, long time, long tn, int i) {
        this.$modifier = modifier;
        this.$title = title;
        this.$time = time;
        this.$tn = tn;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m1.q composer = (m1.q) obj;
        ((Integer) obj2).intValue();
        PlanComposables.showTagLabel(this.$modifier, this.$title, this.$time, this.$tn, composer, m1.r.D(1));
        return ap.Unit.INSTANCE;
    }
}
