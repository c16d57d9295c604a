/*
 * Packs the arguments of one of three composable calls into a Kotlin Function2 so they can be
 * passed on later together with a composer. The constructor used fixes variant: the
 * scope-and-callback one sets 0 for ActivityScreensKt.BackButtonBar, the two-int, two-Function1
 * one sets 1 for HomeComponents.ReminderDialog, and the string one sets 2 for
 * PaymentStatusScreens.showHeaderText. invoke casts its first argument to m1.q, forwards the
 * stored values and returns Unit.
 */
package app.activity;

import app.home3.HomeComponents;
import app.pay.PaymentStatusScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final int variant;
    public final int number;
    public final int flags;
    public final Object first;
    public final Object second;

    /**
     * i and i2 become number and flags, and the two Function1 values are stored as first and
     * second for ReminderDialog.
     */
    public ContentLambda(int i, int i2, Function1 function1, Function1 function12, int i3) {
        this.variant = 1;
        this.number = i;
        this.flags = i2;
        this.first = function1;
        this.second = function12;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                m1.q composer = (m1.q) obj;
                ((Number) obj2).intValue();
                // number is ORed with 1 before m1.r.D, so 6 becomes 7 while an odd value such as 5
                // stays 5; flags passes through unchanged.
                ActivityScreensKt.BackButtonBar((o0.u_2) this.first, (Function0) this.second, composer, m1.r.D(this.number | 1), this.flags);
                return Unit.INSTANCE;
            case 1:
                m1.q composer2 = (m1.q) obj;
                ((Number) obj2).intValue();
                // This branch always passes m1.r.D(1) and gives number and flags to ReminderDialog
                // as its first two plain arguments.
                int D = m1.r.D(1);
                int i = this.number;
                int i2 = this.flags;
                HomeComponents.ReminderDialog(i, i2, (Function1) this.first, (Function1) this.second, composer2, D);
                return Unit.INSTANCE;
            default:
                m1.q composer3 = (m1.q) obj;
                ((Number) obj2).intValue();
                // Here number leads the arguments and flags is the value ORed with 1, the reverse
                // of variant 0; flags 2 becomes 3.
                PaymentStatusScreens.showHeaderText(this.number, (String) this.first, (String) this.second, composer3, m1.r.D(this.flags | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Argument order differs from field order: str goes to first, i to number, i2 to flags and
     * str2 to second, matching the showHeaderText call.
     */
    public ContentLambda(String str, int i, int i2, String str2) {
        this.variant = 2;
        this.number = i;
        this.first = str;
        this.second = str2;
        this.flags = i2;
    }

    public ContentLambda(o0.u_2 scope, Function0 function0, int i, int i2) {
        this.variant = 0;
        this.first = scope;
        this.second = function0;
        this.number = i;
        this.flags = i2;
    }
}
