/*
 * Holds the captured arguments of one of two composable calls and replays them when invoked with a
 * composer. The list constructor sets kind 0, which draws a tag through PlanComposables.showTag,
 * and the drawable constructor sets kind 1, which draws a ranking item. $content holds the List or
 * the Drawable depending on kind, so it must be cast to match.
 */
package app.velmevia.ui;

import android.graphics.drawable.Drawable;

import java.util.List;

public final class ItemLambda implements pp.Function2 {
    public final int kind;
    public final int $$changed;
    public final Object $content;
    public final long $end;
    public final String $label;
    public final long $start;

    public ItemLambda(int changed, long start, long end, String label, List list) {
        this.kind = 0;
        this.$label = label;
        this.$start = start;
        this.$end = end;
        this.$content = list;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                List list = (List) this.$content;
                m1.q composer = (m1.q) obj;
                ((Integer) obj2).intValue();
                // The stored changed flags go through m1.r.D with their lowest bit set.
                PlanComposables.showTag(this.$label, this.$start, this.$end, list, composer, m1.r.D(this.$$changed | 1));
                return ap.Unit.INSTANCE;
            default:
                Drawable drawable = (Drawable) this.$content;
                m1.q composer2 = (m1.q) obj;
                ((Integer) obj2).intValue();
                app.progress.TrafficScreenKt.RankingItem(drawable, this.$label, this.$$changed, this.$start, this.$end, composer2, m1.r.D(1));
                return ap.Unit.INSTANCE;
        }
    }

    public ItemLambda(Drawable drawable, String label, int value, long start, long end, int i) {
        this.kind = 1;
        this.$content = drawable;
        this.$label = label;
        this.$$changed = value;
        this.$start = start;
        this.$end = end;
    }
}
