/*
 * Wraps a Context so that DeviceInfoCollector.collectIdFile can be run later as a
 * ThrowingSupplier; each get call repeats the collection rather than caching it.
 */
package cn.zenbedex.android.deviceid;

import android.content.Context;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

final class IdFileProbeTask implements ThrowingSupplier {
    final private Context context;

    private IdFileProbeTask(Context context) {
        this.context = context;
    }

    public static IdFileProbeTask create(Context context) {
        return new IdFileProbeTask(context);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.collectIdFile(context);
    }
}
