/*
 * Wraps the enabled check as a ThrowingSupplier, so it can be handed off and run later. Only
 * create can build one, and get forwards to probe.
 */
package cn.zenbedex.android.deviceid;

import android.content.Context;

import cn.zenbedex.android.device.id.supplier.ThrowingSupplier;

/**
 * Defers DeviceInfoCollector.isEnabled until get() runs, using the context captured at creation.
 */
final class BooleanProbeTask implements ThrowingSupplier {
    private final Context  context;

    private BooleanProbeTask(Context context) {
        this.context = context;
    }

    @Override
    public Object get() throws Throwable {
        return probe();
    }

    /**
     * Callers holding the concrete type can call probe to get a typed Boolean instead of get's
     * Object.
     */
    public Boolean probe() {
        return DeviceInfoCollector.isEnabled(context);
    }

    public static BooleanProbeTask create(Context context) {
        return new BooleanProbeTask(context);
    }
}
