/*
 * Adapts several kinds of function objects into one Comparator, selected by kind. Kind 0 holds an
 * array of key selectors and compares their values in order. Kind 1 calls a two-argument function,
 * and every other kind calls a ScreenLambda. In each of these cases the returned Number is
 * truncated to int and used as the result.
 */
package app.ordering;

import app.coroutine3.ScreenLambda;

import com.welnorix.geniex.advertise.point.widget.FloatPointLayout;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComparatorAdapter implements Comparator {
    public final int kind;
    /**
     * Must match kind: a Function1 array for 0, a Function2 for 1, and a ScreenLambda otherwise.
     * Otherwise compare throws on the cast.
     */
    public final Object delegate;

    public ComparatorAdapter(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        int kind = this.kind;
        Object delegate = this.delegate;
        switch (kind) {
            case 0: {
                // Compares by each selector in turn until one differs
                Function1[] selectors = (Function1[])delegate;
                // An empty selector array makes every pair compare equal. With selectors (a, b), b
                // is consulted only when a gives equal values.
                for (Function1 f : selectors) {
                    Object v = f.invoke(o1);
                    Object v2 = f.invoke(o2);
                    // compareValues treats null as smaller than any non-null value. Keys that are
                    // not Comparable fail on the cast.
                    int result = ComparisonsKt.compareValues((Comparable)v, (Comparable)v2);
                    if (result != 0) return result;
                }
                return 0;
            }
            case 1: {
                // A result of 2.7 truncates to 2, while -0.5 truncates to 0 and so counts as
                // equal.
                return ((Number) ((Function2)delegate).invoke(o1, o2)).intValue();
            }
            case 2: {
                return ((Number) ((ScreenLambda)delegate).invoke(o1, o2)).intValue();
            }
            case 3: {
                return ((Number) ((ScreenLambda)delegate).invoke(o1, o2)).intValue();
            }
            default: {
                ScreenLambda func = (ScreenLambda) delegate;
                int defaultValue = FloatPointLayout.DEFAULT_VALUE;
                return ((Number) func.invoke(o1, o2)).intValue();
            }
        }
    }
}
