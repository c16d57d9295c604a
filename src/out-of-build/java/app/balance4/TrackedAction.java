/*
 * Runs a wrapped action and, for some kinds, records an analytics event after it. Kind 0 skips a
 * null action, and kinds 1 to 6 only run it. Kind 7 tracks order/Pay_pending, 8 buy/Pay_fail, 9
 * pay/Pay_pending, and any other kind buy/Pay_closed.
 */
package app.balance4;

import app.analytics.ActivityAnalytics;
import pp.a_2;

public final class TrackedAction implements a_2 {
    // Selects which analytics event, if any, follows the action
    public final int kind;
    /**
     * May be null only under kind 0; any other kind calls it directly, and a null there throws
     * NullPointerException before any event is recorded.
     */
    public final a_2 action;

    public TrackedAction(int i, a_2 function0) {
        this.kind = i;
        this.action = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                a_2 function0 = this.action;
                if (function0 != null) {
                    function0.invoke();
                }
                return ap.q.a;
            case 1:
                this.action.invoke();
                return ap.q.a;
            case 2:
                this.action.invoke();
                return ap.q.a;
            case 3:
                this.action.invoke();
                return ap.q.a;
            case 4:
                this.action.invoke();
                return ap.q.a;
            case 5:
                this.action.invoke();
                return ap.q.a;
            case 6:
                this.action.invoke();
                return ap.q.a;
            case 7:
                // The action runs first, so if it throws, the event is not recorded.
                this.action.invoke();
                ActivityAnalytics.INSTANCE.track("order", "Pay_pending");
                return ap.q.a;
            case 8:
                this.action.invoke();
                ActivityAnalytics.INSTANCE.track("buy", "Pay_fail");
                return ap.q.a;
            case 9:
                this.action.invoke();
                ActivityAnalytics.INSTANCE.track("pay", "Pay_pending");
                return ap.q.a;
            default:
                this.action.invoke();
                ActivityAnalytics.INSTANCE.track("buy", "Pay_closed");
                return ap.q.a;
        }
    }
}
