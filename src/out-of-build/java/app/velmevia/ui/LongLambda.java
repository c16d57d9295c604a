/*
 * Re-invokes showCoinBadge with the stored modifier, value and changed flags; both kind branches
 * make the identical call, and the composer's int argument is unboxed but otherwise ignored.
 */
package app.velmevia.ui;

public final class LongLambda implements pp.e_2 {
    public final int kind;
    public final Long value;
    public final b2.r modifier;
    public final int changed;

    /**
     * Argument order: i becomes the changed flags and i5 the kind.
     */
    public LongLambda(b2.r modifier, Long l, int i, int i5) {
        this.kind = i5;
        this.modifier = modifier;
        this.value = l;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        m1.q composer = (m1.q) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                PlanComposables.showCoinBadge(this.modifier, this.value, composer, m1.r.D(this.changed | 1));
                break;
            default:
                PlanComposables.showCoinBadge(this.modifier, this.value, composer, m1.r.D(this.changed | 1));
                break;
        }
        return ap.q.a;
    }
}
