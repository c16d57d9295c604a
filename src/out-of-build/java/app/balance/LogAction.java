/*
 * When a() is called, reports leaving a page to EventTracker: label 0 reports Balance, and any
 * other label reports Balance_active.
 */
package app.balance;

import app.overlay.EventTracker;

public final class LogAction implements m1.g0_2 {
    public final int label;

    public LogAction(int label) {
        this.label = label;
    }

    @Override
    public final void a() {
        // Only 0 is matched exactly, so any new label value falls through to Balance_active.
        switch (this.label) {
            case 0:
                EventTracker tracker = EventTracker.INSTANCE;
                EventTracker.INSTANCE.trackPageLeave("Balance");
                return;
            default:
                EventTracker tracker2 = EventTracker.INSTANCE;
                EventTracker.INSTANCE.trackPageLeave("Balance_active");
                return;
        }
    }
}
