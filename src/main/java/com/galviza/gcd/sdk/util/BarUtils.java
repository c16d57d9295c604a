package com.galviza.gcd.sdk.util;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;

public class BarUtils {

    /**
     * Light mode draws dark status bar icons; the other flags are kept.
     */
    public static void setStatusBarLightMode(Activity activity, boolean isLightMode) {
        if (activity == null) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        int vis = decorView.getSystemUiVisibility();
        if (isLightMode) {
            vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(vis);
    }

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
