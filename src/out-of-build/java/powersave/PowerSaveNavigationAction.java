/*
 * Maps a no-argument callback to a PowerSaveActivity navigation step chosen by kind, always
 * returning Unit.
 */
package powersave;

import ap.q;

import com.welnorix.tools.powersave.PowerSaveActivity;

public final class PowerSaveNavigationAction implements pp.a_2 {
    public final int kind;
    public final PowerSaveActivity activity;

    public PowerSaveNavigationAction(PowerSaveActivity powerSaveActivity, int i) {
        this.kind = i;
        this.activity = powerSaveActivity;
    }

    @Override
    public final Object invoke() {
        q unit = q.a;
        PowerSaveActivity powerSaveActivity = this.activity;
        switch (this.kind) {
            // Kind 0 and every kind above 2 both call onBackPressed, so they behave alike.
            case 0:
                int i = PowerSaveActivity.$stable;
                powerSaveActivity.onBackPressed();
                break;
            case 1:
                int i2 = PowerSaveActivity.$stable;
                // Kind 1 hands the activity itself to the view model's jump.
                powerSaveActivity.getViewModel().jump(powerSaveActivity);
                break;
            case 2:
                int i3 = PowerSaveActivity.$stable;
                // Kind 2 only resumes the view model.
                powerSaveActivity.getViewModel().resume();
                break;
            default:
                int i4 = PowerSaveActivity.$stable;
                powerSaveActivity.onBackPressed();
                break;
        }
        return unit;
    }
}
