/*
 * Performs one of two deferred actions on a message string, with the mode fixed by which
 * constructor is used. (boolean, String) gives mode 0, which copies the message to the clipboard
 * unless the flag is set. (String, boolean) gives mode 1, which opens the message as a web URL in
 * the current activity when NetworkState.hasInternet is true, and otherwise shows the network
 * status dialog there if an activity is current.
 */
package app.points;

import android.app.Activity;
import com.welnorix.geniex.App;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.util3.DeepLinkRouter;
import app.util3.NetworkDialogs;
import app.util3.ShopHeaderHelper;
import app.overlay.NetworkState;
import app.traffic.CommonUtils;

public final class ActivityLaunchAction implements Function0 {
    public final int mode;
    public final String message;
    public final boolean flag;

    public ActivityLaunchAction(String str, boolean z) {
        this.mode = 1;
        this.message = str;
        this.flag = z;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                boolean z = this.flag;
                String str = this.message;
                if (!z) {
                    CommonUtils.copyToClipboard(str);
                }
                return Unit.INSTANCE;
            }
            default: {
                String str = this.message;
                boolean z = this.flag;
                boolean hasInternet = NetworkState.hasInternet;
                if (NetworkState.hasInternet) {
                    // With internet but a null message, nothing happens. Otherwise the flag is
                    // forwarded to openWebUrl along with an empty string and -1.
                    if (str != null) {
                        int appFlags = App.appFlags;
                        DeepLinkRouter.openWebUrl(ShopHeaderHelper.getInstance().currentActivity(), str, "", -1, z, false);
                    }
                } else {
                    int appFlags = App.appFlags;
                    Activity activity = ShopHeaderHelper.getInstance().currentActivity();
                    if (activity != null) {
                        NetworkDialogs.showNetworkStatus(activity);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }

    public ActivityLaunchAction(boolean z, String str) {
        this.mode = 0;
        this.flag = z;
        this.message = str;
    }
}
