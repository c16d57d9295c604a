/*
 * Captures a Context and an ActivityManager when built, and on each get() passes both to
 * DeviceInfoCollector.readActivityManager, returning that result unchanged; the probe keeps no
 * other state, so repeated calls reuse the same pair.
 */
package cn.zenbedex.android.deviceid;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

import android.app.ActivityManager;
import android.content.Context;

final  class ActivityManagerProbe implements ThrowingSupplier {
    private final Context context;
    private final ActivityManager activityManager;

    private ActivityManagerProbe(Context context, ActivityManager activityManager){

        this.context = context;
        this.activityManager = activityManager;
    }

    /**
     * The constructor is private, so this factory is the only way to build the probe, and the
     * references are stored as given.
     */
    public static ActivityManagerProbe create(Context context,
                                       ActivityManager activityManager){
        return new ActivityManagerProbe(context, activityManager);
    }

    @Override
    public Object get(){
        return DeviceInfoCollector.readActivityManager(context, activityManager);
    }
}
