/*
 * Wraps a Context and ActivityManager as a ThrowingSupplier, so activity information is collected
 * only when get() runs, not when the supplier is built.
 */
package cn.zenbedex.android.device.collector;

import android.app.ActivityManager;
import android.content.Context;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

/**
 * Passes Context and ActivityManager to DeviceInfo.collectActivityInfo on every get() call;
 * neither is checked for null here.
 */
final class ActivityManagerSupplier implements ThrowingSupplier {

    private final Context context;
    private final ActivityManager activityManager;

    /**
     * Private, so create() is the only way to build one.
     */
    private ActivityManagerSupplier(Context context, ActivityManager activityManager) {
        this.context = context;
        this.activityManager = activityManager;
    }

    public static ActivityManagerSupplier create(Context context, ActivityManager activityManager) {
        return new ActivityManagerSupplier(context, activityManager);
    }

    @Override
    public Object get() {
        // Nothing is cached, so repeated calls collect again instead of reusing an earlier result.
        return DeviceInfo.collectActivityInfo(context, activityManager);
    }
}
