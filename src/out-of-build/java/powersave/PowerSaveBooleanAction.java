/*
 * Turns a Boolean callback into a PowerSaveActivity action chosen by kind: kind 0 starts the ad,
 * and any other kind resumes the view model when the value is false.
 */
package powersave;

import ap.q;

import com.welnorix.tools.powersave.PowerSaveActivity;

public final class PowerSaveBooleanAction implements pp.c_2 {
    @Override
    public final Object invoke(Object obj) {
        q unit = q.a;
        int i = this.kind;
        PowerSaveActivity powerSaveActivity = this.activity;
        Boolean bool = (Boolean) obj;
        switch (i) {
            case 0:
                // The value is not used here, but a null Boolean still throws on getClass.
                bool.getClass();
                PowerSaveActivity.startAd(powerSaveActivity);
                break;
            default:
                boolean booleanValue = bool.booleanValue();
                int i2 = PowerSaveActivity.$stable;
                // A true value does nothing.
                if (!booleanValue) {
                    powerSaveActivity.getViewModel().resume();
                    break;
                }
                break;
        }
        return unit;
    }

    public PowerSaveBooleanAction(PowerSaveActivity powerSaveActivity, int i) {
        this.kind = i;
        this.activity = powerSaveActivity;
    }

    public final int kind;
    public final PowerSaveActivity activity;
}
