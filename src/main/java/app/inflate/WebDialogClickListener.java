/*
 * Handles clicks on dialog buttons for three callers, selected by kind. Kind 0, for a web
 * activity, either opens this app's system settings page and denies the pending geolocation
 * request, or launches the fine-location permission request. Kind 1, for the home fragment, starts
 * a call, refreshes data and records an "open" click. Any other kind records a "close" click and
 * runs an optional callback. The flag picks between the settings and permission actions, or
 * between the "Home Games" and "Home H5" tracking pages.
 */
package app.inflate;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.GeolocationPermissions;

import app.home2.HomeFragment;
import app.overlay.EventTracker;
import app.util3.ShopHeaderHelper;

import com.welnorix.geniex.App;
import com.welnorix.geniex.web.WebViewActivity;

import kotlin.jvm.functions.Function0;

public final class WebDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    /**
     * A WebViewActivity for kind 0, a HomeFragment for kind 1 and a nullable Function0 otherwise.
     * onClick casts it according to kind.
     */
    public final Object target;

    public final boolean flag;

    /**
     * Always builds the kind-1 home-fragment listener.
     */
    public WebDialogClickListener(HomeFragment fragment, boolean flag) {
        this.kind = 1;
        this.target = fragment;
        this.flag = flag;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int kind = this.kind;
        String defaultPage = "Home H5";
        Object target = this.target;
        boolean flag = this.flag;
        switch (kind) {
            case 0: {
                WebViewActivity activity = (WebViewActivity) target;
                if (flag) {
                    int unsetValue = WebViewActivity.UNSET_VALUE;
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    int defaultValue = App.defaultValue;
                    // Points the settings intent at this app's own package, so the system opens
                    // its details page.
                    intent.setData(Uri.fromParts("package", ShopHeaderHelper.getInstance().getPackageName(), null));
                    activity.startActivity(intent);
                    GeolocationPermissions.Callback callback = activity.geolocationCallback;
                    if (callback != null) {
                        // Answers the waiting geolocation prompt with "not allowed, don't
                        // remember" before the user leaves for the settings page.
                        callback.invoke(activity.pendingOrigin, false, false);
                    }
                    // Cleared so that a later click cannot answer the same request twice.
                    activity.geolocationCallback = null;
                    return;
                } else {
                    activity.filePickerLauncher.launch("android.permission.ACCESS_FINE_LOCATION");
                    return;
                }
            }
            case 1: {
                HomeFragment fragment = (HomeFragment) target;
                fragment.tryStartCall("app");
                fragment.refreshData();
                String page = flag ? "Home Games" : defaultPage;
                EventTracker.INSTANCE.trackPopClick(page, "open");
                return;
            }
            default: {
                Function0 callback = (Function0) target;
                String page = flag ? "Home Games" : defaultPage;
                EventTracker.INSTANCE.trackPopClick(page, "close");
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                return;
            }
        }
    }

    /**
     * General constructor. The caller must pass a target whose type matches what onClick casts for
     * that kind.
     */
    public WebDialogClickListener(boolean p0, Object p1, int kind) {
        this.kind = kind;
        this.flag = p0;
        this.target = p1;
    }
}
