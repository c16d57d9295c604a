/*
 * A zero-argument action on the activity, chosen by kind. Kinds 0 and 2 open a deep link through
 * DeepLinkRouter and then finish the activity. Kind 1 only finishes it, kind 3 asks the view model
 * to jump, kind 4 resumes the view model, and any other kind runs onBackPressed.
 */
package app.netspeed;

import app.core.Unit;
import app.functions.Function0;
import app.util3.DeepLinkRouter;

import com.welnorix.tools.netspeed.NetSpeedActivity;

public final class NetSpeedNavigationAction implements Function0 {
    public final int kind;
    public final NetSpeedActivity activity;

    public NetSpeedNavigationAction(NetSpeedActivity netSpeedActivity, int kind) {
        this.kind = kind;
        this.activity = netSpeedActivity;
    }

    @Override // app.functions.Function0
    public final Object invoke() {
        int defaultValue;
        switch (this.kind) {
            case 0:
                defaultValue = NetSpeedActivity.DEFAULT_VALUE;
                // An empty string, -1 and two false values are passed as fixed extra arguments.
                // finish runs only after openWebUrl returns.
                DeepLinkRouter.openWebUrl(this.activity, "geniex://app/connect?command=start", "", -1, false, false);
                this.activity.finish();
                return Unit.INSTANCE;
            case 1:
                defaultValue = NetSpeedActivity.DEFAULT_VALUE;
                this.activity.finish();
                return Unit.INSTANCE;
            case 2:
                defaultValue = NetSpeedActivity.DEFAULT_VALUE;
                DeepLinkRouter.openWebUrl(this.activity, "geniex://app/connect", "", -1, false, false);
                this.activity.finish();
                return Unit.INSTANCE;
            case 3:
                defaultValue = NetSpeedActivity.DEFAULT_VALUE;
                // Passes the activity itself to jump and leaves it open.
                this.activity.getViewModel().jump(this.activity);
                return Unit.INSTANCE;
            case 4:
                defaultValue = NetSpeedActivity.DEFAULT_VALUE;
                this.activity.getViewModel().resume();
                return Unit.INSTANCE;
            default:
                defaultValue = NetSpeedActivity.DEFAULT_VALUE;
                // Goes through the activity's own onBackPressed, not the super call that
                // NetSpeedBooleanAction kind 0 uses.
                this.activity.onBackPressed();
                return Unit.INSTANCE;
        }
    }
}
