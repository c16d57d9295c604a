/*
 * Wraps a Context so that DeviceInfoCollector.collectContext can be run later as a
 * ThrowingSupplier; each get call repeats the collection rather than caching it.
 */
package cn.zenbedex.android.deviceid;

import android.content.Context;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

final class ContextProbeTask implements ThrowingSupplier {
    private final Context context;

    private ContextProbeTask(Context context) {
        this.context = context;
    }

    public static ContextProbeTask create(Context context) {
        return new ContextProbeTask(context);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.collectContext(context);
    }
}
