/*
 * Sends one task-result event to EventTracker per invoke, labelled by kind: 0 BalancePayResult, 1
 * MyOrder, 2 OrderDetail, 3 PayResult, any other value DataUsage. The number sent is
 * payResult.code, or 0 when that code is null.
 */
package app.balance4;

import app.compose.lambdas.PayResult;
import app.overlay.EventTracker;
import com.welnorix.velmevia.order.OrderActivity;

import pp.a_2;

/**
 * Each instance is bound to one payResult and one label for its whole life.
 */
public final class PageTracker implements a_2 {
    // Selects which page name is reported
    public final int kind;
    /**
     * Its code is read at each invoke rather than copied at construction.
     */
    public final PayResult payResult;

    public PageTracker(PayResult payResult, int i) {
        this.kind = i;
        this.payResult = payResult;
    }

    @Override
    public final Object invoke() {
        int intValue;
        switch (this.kind) {
            case 0:
                EventTracker eventTracker = EventTracker.INSTANCE;
                // Example: code 7 reports 7; a null code reports 0, the same as a real code of 0.
                Integer num = this.payResult.code;
                if (num != null) {
                    intValue = num.intValue();
                } else {
                    intValue = 0;
                }
                eventTracker.trackTaskResult(intValue, "BalancePayResult");
                return ap.q.a;
            case 1:
                int i = OrderActivity.defaultFlag;
                EventTracker eventTracker2 = EventTracker.INSTANCE;
                Integer num2 = this.payResult.code;
                // Kinds 1 to 4 repeat the null-to-0 rule of kind 0 inline.
                eventTracker2.trackTaskResult(num2 != null ? num2.intValue() : 0, "MyOrder");
                return ap.q.a;
            case 2:
                EventTracker eventTracker3 = EventTracker.INSTANCE;
                Integer num3 = this.payResult.code;
                eventTracker3.trackTaskResult(num3 != null ? num3.intValue() : 0, "OrderDetail");
                return ap.q.a;
            case 3:
                EventTracker eventTracker4 = EventTracker.INSTANCE;
                Integer num4 = this.payResult.code;
                eventTracker4.trackTaskResult(num4 != null ? num4.intValue() : 0, "PayResult");
                return ap.q.a;
            default:
                EventTracker eventTracker5 = EventTracker.INSTANCE;
                Integer num5 = this.payResult.code;
                eventTracker5.trackTaskResult(num5 != null ? num5.intValue() : 0, "DataUsage");
                return ap.q.a;
        }
    }
}
