/*
 * Wraps a Context so that DeviceInfoCollector.collectPrefsId can be run later as a
 * ThrowingSupplier; each get call repeats the collection rather than caching it.
 */
package cn.zenbedex.android.deviceid;

import android.content.Context;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

final class PrefsIdProbeTask implements ThrowingSupplier {
    final private Context context;

    private PrefsIdProbeTask(Context context) {
        this.context = context;
    }

    public static PrefsIdProbeTask create(Context context) {
        return new PrefsIdProbeTask(context);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.collectPrefsId(context);
    }
}
