/*
 * Reports leaving a page to EventTracker when a() runs: kind 0 reports Balance_success, any other
 * kind Balance_recharge.
 */
package app.balance4;

import app.overlay.EventTracker;
import app.runtime.changes.g0_2;

public final class AnalyticsClick implements g0_2 {
    // 0: success page, other: recharge page
    public final int kind;

    /**
     * The kind is fixed per instance, so every call of a() on it reports the same page.
     */
    public AnalyticsClick(int i) {
        this.kind = i;
    }

    @Override
    public final void a() {
        switch (this.kind) {
            case 0:
                EventTracker.INSTANCE.trackPageLeave("Balance_success");
                return;
            default:
                EventTracker.INSTANCE.trackPageLeave("Balance_recharge");
                return;
        }
    }
}
