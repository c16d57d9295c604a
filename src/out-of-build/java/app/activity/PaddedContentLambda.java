/*
 * A (composer, flags) lambda that draws one composable from the stored int: variant 0 shows
 * showGroupTitle and any other value shows CounterBadges. Both cast the incoming flags and pass
 * m1.r.D(1) instead.
 */
package app.activity;

import app.diagnostic.ui.ScreenComposablesKt;

public final class PaddedContentLambda implements pp.e_2 {
    public final int active;

    /**
     * 0 selects the group title; every other value selects the counter badges.
     */
    public final int switching_field;

    public PaddedContentLambda(int cause, int i, int i2) {
        this.switching_field = i2;
        this.active = cause;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.switching_field;
        m1.q composer2 = (m1.q) obj;
        ((Number) obj2).intValue();
        switch (i) {
            case 0:
                int changedFlags = m1.r.D(1);
                CommodityViewsKt.showGroupTitle(active, changedFlags, composer2);
                return ap.q.a;
            default:
                int changedFlags2 = m1.r.D(1);
                ScreenComposablesKt.CounterBadges(active, changedFlags2, composer2);
                return ap.q.a;
        }
    }
}
