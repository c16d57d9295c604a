/*
 * Lets one class act as three suppliers, each instance fixed to a kind at construction. Each
 * invoke call asks the activity again, and nothing is cached.
 */
package app.boost;

import com.welnorix.tools.boost.BoostMainActivity;

import pp.Function0;

public final class ActivityViewModelProvider implements Function0 {
    // kind: 0 = getDefaultViewModelProviderFactory, 1 = getViewModelStore, 2 = getDefaultViewModelCreationExtras
    public final int kind;
    public final BoostMainActivity activity;

    public ActivityViewModelProvider(BoostMainActivity a, int k) {
        this.kind = k;
        this.activity = a;
    }

    @Override
    public final Object invoke() {
        int k = this.kind;
        BoostMainActivity a = this.activity;
        switch (k) {
            case 0 -> { return a.getDefaultViewModelProviderFactory(); }
            case 1 -> { return a.getViewModelStore(); }
            // Any kind other than 0 or 1 lands here, not only kind 2.
            default -> { return a.getDefaultViewModelCreationExtras(); }
        }
    }
}
