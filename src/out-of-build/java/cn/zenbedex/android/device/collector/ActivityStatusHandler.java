package cn.zenbedex.android.device.collector;

import android.app.ActivityManager;
import android.content.Context;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

final class ActivityStatusHandler implements ThrowingSupplier {
    private final Context context;
    private final ActivityManager activityManager;

    private ActivityStatusHandler(Context context, ActivityManager activityManager) {
        this.context = context;
        this.activityManager = activityManager;
    }

    /**
     * Both arguments are stored as given, with no null checks; the caller supplies the manager.
     */
    public static ActivityStatusHandler create(Context context, ActivityManager activityManager) {
        return new ActivityStatusHandler(context, activityManager);
    }

    @Override
    public Object get() {
        // Queried on every call, never cached.
        return DeviceInfo.getActivityStatus(context, activityManager);
    }
}
