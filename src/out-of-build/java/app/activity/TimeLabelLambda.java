/*
 * Acts, as a Kotlin Function2 receiving a composer, either as a header call or as a producer of a
 * formatted time string. Variant 0 calls ActivityScreensKt.HeaderSection and returns Unit;
 * variants 1, 2 and 3 and any other value read a number through a PriceFieldGetter built with
 * index 4, 3, 2 and 0 respectively and return TimeFormatter.formatMillis of it. Callers must
 * therefore expect Unit or a String depending on variant.
 */
package app.activity;

import app.util3.TimeFormatter;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TimeLabelLambda implements Function2 {
    public final int variant;
    public final ActivityDetailViewModel viewModel;

    public TimeLabelLambda(ActivityDetailViewModel activityDetailViewModel, int i) {
        // This constructor always selects the header variant; the int is ignored.
        this.variant = 0;
        this.viewModel = activityDetailViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                m1.q composer = (m1.q) obj;
                ((Number) obj2).intValue();
                ActivityScreensKt.HeaderSection(this.viewModel, composer, m1.r.D(1));
                return Unit.INSTANCE;
            case 1:
                m1.q composer2 = (m1.q) obj;
                ((Number) obj2).intValue();
                // Every label branch follows the same sequence with its own constant key: X with
                // the key, then L to fetch an object, and only when that object equals m1.l_2.a is
                // a new one built with m1.r.p and passed to h0.
                composer2.X(119342817);
                Object L = composer2.L();
                if (L == m1.l_2.a) {
                    L = m1.r.p(new PriceFieldGetter(this.viewModel, 4));
                    composer2.h0(L);
                }
                // The object is cast to m1.r2_2 and its value to Number, so a value of 90000
                // reaches formatMillis as 90000L; a non-Number value throws ClassCastException.
                String formatMillis = TimeFormatter.formatMillis(((Number) ((m1.r2_2) L).getValue()).longValue());
                // p(false) follows X in every label branch, after the string is computed and
                // before it is returned.
                composer2.p(false);
                return formatMillis;
            case 2:
                m1.q composer3 = (m1.q) obj;
                ((Number) obj2).intValue();
                composer3.X(-1266657192);
                Object L2 = composer3.L();
                if (L2 == m1.l_2.a) {
                    L2 = m1.r.p(new PriceFieldGetter(this.viewModel, 3));
                    composer3.h0(L2);
                }
                String formatMillis2 = TimeFormatter.formatMillis(((Number) ((m1.r2_2) L2).getValue()).longValue());
                composer3.p(false);
                return formatMillis2;
            case 3:
                m1.q composer4 = (m1.q) obj;
                ((Number) obj2).intValue();
                composer4.X(-543366759);
                Object L3 = composer4.L();
                if (L3 == m1.l_2.a) {
                    L3 = m1.r.p(new PriceFieldGetter(this.viewModel, 2));
                    composer4.h0(L3);
                }
                String formatMillis3 = TimeFormatter.formatMillis(((Number) ((m1.r2_2) L3).getValue()).longValue());
                composer4.p(false);
                return formatMillis3;
            // Any variant outside 0 to 3, such as 7 or -1, lands here and uses PriceFieldGetter
            // index 0.
            default:
                m1.q composer5 = (m1.q) obj;
                ((Number) obj2).intValue();
                composer5.X(179923674);
                Object L4 = composer5.L();
                if (L4 == m1.l_2.a) {
                    L4 = m1.r.p(new PriceFieldGetter(this.viewModel, 0));
                    composer5.h0(L4);
                }
                String formatMillis4 = TimeFormatter.formatMillis(((Number) ((m1.r2_2) L4).getValue()).longValue());
                composer5.p(false);
                return formatMillis4;
        }
    }

    /**
     * The byte only separates this overload from the two-argument one and is not stored; i becomes
     * variant directly, so passing 0 still yields the header branch.
     */
    public TimeLabelLambda(ActivityDetailViewModel activityDetailViewModel, int i, byte b) {
        this.variant = i;
        this.viewModel = activityDetailViewModel;
    }
}
