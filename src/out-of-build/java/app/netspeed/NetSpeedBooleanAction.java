/*
 * A one-argument Boolean callback whose effect on the net speed activity depends on kind. Kind 0
 * runs the activity's super back handling. Kind 1 clears the connecting flag, and any kind above 2
 * clears the network-unavailable window; both then resume the animation. Kind 2 resumes the view
 * model only for false. Each branch casts its argument to Boolean, so a non-Boolean fails with
 * ClassCastException.
 */
package app.netspeed;

import app.core.Unit;
import app.functions.Function1;

import com.welnorix.tools.netspeed.NetSpeedActivity;

public final class NetSpeedBooleanAction implements Function1 {
    public final int kind;
    public final NetSpeedActivity activity;

    public NetSpeedBooleanAction(NetSpeedActivity netSpeedActivity, int kind) {
        this.kind = kind;
        this.activity = netSpeedActivity;
    }

    @Override // app.functions.Function1
    public final Object invoke(Object obj) {
        int defaultValue;
        switch (this.kind) {
            case 0:
                ((Boolean) obj).getClass();
                NetSpeedActivity.invokeSuperOnBackPressed(this.activity);
                return Unit.INSTANCE;
            case 1:
                ((Boolean) obj).getClass();
                defaultValue = NetSpeedActivity.DEFAULT_VALUE;
                NetSpeedActivity netSpeedActivity = this.activity;
                netSpeedActivity.getViewModel().setNetworkConnecting(false);
                netSpeedActivity.getViewModel().resumeAnim();
                return Unit.INSTANCE;
            case 2:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                defaultValue = NetSpeedActivity.DEFAULT_VALUE;
                // A true value does nothing in this branch.
                if (!booleanValue) {
                    this.activity.getViewModel().resume();
                }
                return Unit.INSTANCE;
            default:
                ((Boolean) obj).getClass();
                defaultValue = NetSpeedActivity.DEFAULT_VALUE;
                NetSpeedActivity netSpeedActivity2 = this.activity;
                netSpeedActivity2.getViewModel().setNetworkUnAvailableWindow(false);
                netSpeedActivity2.getViewModel().resumeAnim();
                return Unit.INSTANCE;
        }
    }
}
