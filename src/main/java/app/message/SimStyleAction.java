/*
 * Callback that asks SimActivity to switch SIM, mapping its id to the argument. Id 0 passes -1, id
 * 1 passes 1, and any other id passes 0.
 */
package app.message;

import com.welnorix.geniex.settings.SimActivity;

import ap.Unit;

import kotlin.jvm.functions.Function0;

public final class SimStyleAction implements Function0 {
    public final int id;
    public final SimActivity activity;

    public SimStyleAction(SimActivity simActivity, int id) {
        this.id = id;
        this.activity = simActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each call reaches switchSim exactly once, and every branch returns the same Unit.
        // Callers therefore cannot tell which value was used.
        switch (this.id) {
            case 0:
                this.activity.switchSim(-1);
                break;
            case 1:
                this.activity.switchSim(1);
                break;
            default:
                this.activity.switchSim(0);
                break;
        }
        return Unit.a;
    }
}
