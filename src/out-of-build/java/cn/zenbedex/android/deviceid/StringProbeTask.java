/*
 * Wraps collectString as a ThrowingSupplier. Only create can build one, and get forwards to probe.
 */
package cn.zenbedex.android.deviceid;

import android.content.Context;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

/**
 * Defers DeviceInfoCollector.collectString until get() runs, using the context captured at
 * creation.
 */
final class StringProbeTask implements ThrowingSupplier {
    private final Context context;

    private StringProbeTask(Context context) {
        this.context = context;
    }

    @Override
    public Object get() throws Throwable {
        return probe();
    }

    /**
     * Callers holding the concrete type get a typed String here, while get returns the same value
     * as an Object.
     */
    public String probe() {
        return DeviceInfoCollector.collectString(context);
    }

    public static StringProbeTask create(Context context) {
        return new StringProbeTask(context);
    }
}
